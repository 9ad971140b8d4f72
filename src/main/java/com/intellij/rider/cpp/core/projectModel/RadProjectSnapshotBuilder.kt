/*
 * Reads registry switches: deep project scanning falls back to false, while unknown-sources
 * support passes no fallback.
 */
package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.util.registry.Registry

internal fun isDeepProjectScanEnabled(): Boolean = Registry.`is`("radler.deep.project.scan", false)

internal fun isUnknownSourcesSupportEnabled(): Boolean = Registry.`is`("radler.unknown.sources.support")
