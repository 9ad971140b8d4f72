/*
 * Holds one state of the C++ project model: per-file settings split into sources and weakSources,
 * files with unknown settings, an optional fallback toolset, naming and root paths, a version and
 * a loading flag.
 */
package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rider.model.RadSourceFileSettings
import com.jetbrains.rider.model.RadToolsetSettings

data class RadProjectSnapshot(
  val sources: HashMap<VirtualFile, RadSourceFileSettings>,
  val weakSources: HashMap<VirtualFile, RadSourceFileSettings>,
  val unknownSources: HashSet<VirtualFile>,

  val fallback: RadToolsetSettings?,
  val projectName: String,
  val basePath: String,
  val sourceRoots: List<String>,
  val version: Long,

  val isLoading: Boolean,
)
