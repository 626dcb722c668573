package ads

import kotlinx.coroutines.CoroutineScope

/** The block handed to launch by AppOpenManager and StartFragment: task, then block on main. */
fun BackgroundTaskCoroutine(task: suspend () -> Unit, block: () -> Unit, owner: Any? = null): suspend CoroutineScope.() -> Unit =
    { BackgroundTaskExecutor.executeBackgroundTask(task, block) }
