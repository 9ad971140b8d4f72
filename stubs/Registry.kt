// Host IDE stand-in for Registry: system property, else plugin.xml default, else the caller's.
package com.intellij.openapi.util.registry

import java.util.MissingResourceException

object Registry {
  fun `is`(key: String, default: Boolean? = null): Boolean {
    val value = System.getProperty(key)
      ?: javaClass.getResource("/META-INF/plugin.xml")?.readText()
        ?.let { Regex("key=\"${Regex.escape(key)}\" defaultValue=\"(\\w+)\"").find(it) }?.groupValues?.get(1)
      ?: default?.toString()
      ?: throw MissingResourceException("Registry key $key is not declared", "Registry", key)
    return value.toBoolean()
  }
}
