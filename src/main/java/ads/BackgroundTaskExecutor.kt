package ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackgroundTaskExecutor {
  /** Exécute la tâche hors du thread principal, puis le rappel sur le thread principal. */
  suspend fun executeBackgroundTask(
      task: suspend () -> Unit,
      block: () -> Unit,
  ) {
    // Block runs on Main only after task completes; if task throws, block is skipped.
    withContext(Dispatchers.IO) {
      task()
      withContext(Dispatchers.Main) { block() }
    }
  }
}
