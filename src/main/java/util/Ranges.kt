package util

/** Exponent of the highest set bit: log2(8) = 3; Int.MIN_VALUE gives 31. */
fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

fun rangeErrorMessage(from: Int, until: Int) = "Random range is empty: [$from, $until)."

fun rangeErrorMessage(from: Long, until: Long) = "Random range is empty: [$from, $until)."
