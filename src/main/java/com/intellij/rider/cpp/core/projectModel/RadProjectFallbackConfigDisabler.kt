package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface RadProjectFallbackConfigDisabler {
  /**
   * Whether or not a fallback config should be disabled for a cpp project.
   */
  suspend fun disableFallbackConfigForProject(project: Project): Boolean

  companion object {
    /** Whether any RadProjectFallbackConfigDisabler extensions is disabling fallbacks */
    suspend fun isDisabled(project: Project): Boolean {
      // Stops at the first extension that returns true, so later extensions are not asked.
      EP_NAME.extensionList.forEach {
        if (it.disableFallbackConfigForProject(project)) return true
      }
      return false
    }

    /**
     * This string must match the extension point name declared for plugins to register against.
     */
    val EP_NAME: ExtensionPointName<RadProjectFallbackConfigDisabler> =
      ExtensionPointName.create("com.intellij.rider.cpp.core.projectModel.radProjectFallbackConfigDisabler")
  }
}
