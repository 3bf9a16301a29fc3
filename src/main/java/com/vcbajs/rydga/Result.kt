package com.vcbajs.rydga

/** A request's outcome: the reply's data, or why it failed. */
abstract class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val exception: Exception) : Result<Nothing>()
}
