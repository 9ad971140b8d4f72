// Plays the host IDE's part: creates the project model's classes and prints their answers.
package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.OCLanguageStandard.*
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.*
import com.jetbrains.rider.cpp.fileType.CppFileType
import kotlin.coroutines.*

/** Runs a suspend call to its end. */
fun <T> runSuspending(block: suspend () -> T): T {
  var result: Result<T>? = null
  // The continuation stores the outcome, and result is set only if the block finishes without
  // suspending; getOrThrow then returns the value or rethrows the block's exception.
  block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
  return result!!.getOrThrow()
}

fun main() {
  val utils = RadLanguageUtils()
  println("C++ file supported: " + utils.isSupportedFile(VirtualFile(CppFileType)))
  println("other file supported: " + utils.isSupportedFile(VirtualFile(object : FileType {})))
  println("null PsiFile supported: " + utils.isSupportedFile(null as PsiFile?))
  println("config language: " + utils.getConfigLanguage())

  // Another plug-in's extension, saying yes for one project only
  val disabled = Project()
  // The disabler goes into the shared extension list and stays there for the rest of main.
  RadProjectFallbackConfigDisabler.EP_NAME.extensionList.add(object : RadProjectFallbackConfigDisabler {
    override suspend fun disableFallbackConfigForProject(project: Project): Boolean {
      // Project does not override equals, so this is true only for that very instance.
      return project == disabled
    }
  })
  for (project in listOf(disabled, Project())) {
    // Prints true for the disabled project and false for the fresh one, which no registered
    // disabler claims.
    println("fallback disabled: " + runSuspending { RadProjectFallbackConfigDisabler.isDisabled(project) })
  }
  // Both read system properties first; with none set, the tests expect false and then true.
  println("deep project scan: " + isDeepProjectScanEnabled())
  println("unknown sources support: " + isUnknownSourcesSupportEnabled())

  // MS extensions are on through the third argument, as in the tests; IS_TRIVIAL is preset to
  // false and the standard is CPP17.
  val provider = RadCompilerFeaturesProvider(mapOf(TypeTrait.IS_TRIVIAL to false), setOf("-Wno-narrowing"),
    true, false, false, true, CPP17)
  // Prints false, because the preset beats the true that Feature(CPP11) would compute under CPP17.
  println("preset IS_TRIVIAL: " + provider.getCompilerFeature(TypeTrait.IS_TRIVIAL))
  // Not preset, so it is computed: CPP20 is above CPP17, which gives false.
  println("computed C++20 feature: " + provider.getCompilerFeature(Feature(CPP20)))
  // MS extensions are on, so TypeSize computes its MS size 2 instead of the default 4.
  println("wchar_t size: " + provider.typeSize(TypeSize(4, 2)))
  // IS_TRIVIAL is preset off, IS_AGGREGATE is on under CPP17 and IS_CONSTANT_EVALUATED is off, so
  // 0b010 prints as 10.
  println("type traits: " + provider.packSupportedTypeTraits().toString(2))
  // The -Wno-narrowing flag turns the check off, so this prints false.
  println("check narrowing: " + provider.shouldCheckNarrowing())
}
