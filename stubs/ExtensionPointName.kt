// Host IDE stand-in for ExtensionPointName: holds the extensions registered for it, in order.
package com.intellij.openapi.extensions

class ExtensionPointName<T> {
  /**
   * Mutable in this stub, unlike the platform's read-only extensionList, so extensions can be
   * added directly.
   */
  val extensionList = ArrayList<T>()

  companion object {
    fun <T> create(name: String): ExtensionPointName<T> {
      return ExtensionPointName()
    }
  }
}
