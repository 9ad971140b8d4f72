// Host IDE stand-in for Logger: writes to standard error.
package com.intellij.openapi.diagnostic

class Logger {
  /**
   * Always false in this stub, unlike the platform, where logging configuration decides.
   */
  val isTraceEnabled = false

  fun trace(message: String) {
    System.err.println("TRACE: $message")
  }

  fun assertTrue(condition: Boolean, message: () -> String) {
    if (!condition) System.err.println("ERROR: " + message())
  }

  companion object {
    fun getInstance(owner: Class<*>): Logger {
      return Logger()
    }
  }
}
