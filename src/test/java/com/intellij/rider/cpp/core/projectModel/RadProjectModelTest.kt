/*
 * Checks the project model against the stubbed host classes. It covers the compiler-features
 * provider's preset, then computed, then default lookup, its caching, trait bit packing and the
 * narrowing-flag check. It also covers the language utils' file support, the registry switches and
 * the fallback-disabler chain. Two tests change global state, system properties and the shared
 * extension list, and undo it in finally blocks so that other tests see the defaults. The provider
 * helper fixes the standard at CPP17, which sets the computed values that the assertions rely on.
 */
package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.OCLanguageStandard.*
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.*
import com.jetbrains.cidr.lang.workspace.compiler.*
import com.jetbrains.rider.cpp.fileType.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class RadProjectModelTest {
  /**
   * Builds a CPP17 provider with the other booleans false; ms goes in the third slot, which the
   * type-size test expects to switch sizes to the MS value.
   */
  private fun provider(presets: Map<Type<*>, Any> = emptyMap(), flags: Set<String> = emptySet(), ms: Boolean = false) =
    RadCompilerFeaturesProvider(presets, flags, ms, false, false, false, CPP17)

  @Test
  fun presetWinsAndComputedFeaturesAreCachedNullToo() {
    // Records every compute call, so the test can tell which features were computed and how often.
    val computed = ArrayList<String?>()
    fun counting(answer: String?) = object : Type<String> {
      override fun compute(provider: OCCompilerFeaturesProvider): String? {
        computed += answer
        return answer
      }
    }
    // One feature is preset, one computes a value and one computes null.
    val features = listOf(counting("preset"), counting("computed"), counting(null))
    val provider = provider(mapOf(features[0] to "preset"))
    // After two rounds, computed holds one entry each for the second and third features and none
    // for the preset, so a preset skips compute and a computed result, null included, is kept
    // after the first call.
    repeat(2) { assertEquals(listOf("preset", "computed", null), features.map { provider.getCompilerFeature(it) }) }
    assertEquals(listOf("computed", null), computed)
  }

  @Test
  fun flagsAndTypeSizesTakePresetThenComputedThenDefault() {
    val feature = Feature(CPP11)
    val size = TypeSize(4, 2)
    // These are a preset provider, a plain one and an MS one. Feature(CPP11) computes true under
    // CPP17 unless the preset false wins. TypeSize(4, 2) gives the preset 8, then 4 from
    // getDefault because compute returns null without MS extensions, then the MS size 2.
    val providers = listOf(provider(mapOf(feature to false, size to 8.toShort())), provider(), provider(ms = true))
    assertEquals(listOf(false, true, true), providers.map { it.flag(feature) })
    assertEquals(listOf<Short>(8, 4, 2), providers.map { it.typeSize(size) })
  }

  @Test
  fun packsOneBitPerSupportedTypeTrait() {
    // C++17 computes 0b011; the presets turn bit 0 off and bit 2 on.
    val entries = TypeTrait.entries
    // Bit i stands for TypeTrait.entries[i], so IS_AGGREGATE stays on as computed and the other
    // two follow their presets.
    assertEquals(0b110L, provider(mapOf(entries[0] to false, entries[2] to true)).packSupportedTypeTraits())
  }

  @Test
  fun eitherNarrowingFlagTurnsTheCheckOff() {
    val flags = listOf(setOf("-Wall"), setOf("-Wno-c++11-narrowing"), setOf("-Wno-narrowing"))
    // Only the two -Wno-…narrowing spellings turn the check off; an unrelated flag such as -Wall
    // leaves it on.
    assertEquals(listOf(true, false, false), flags.map { provider(flags = it).shouldCheckNarrowing() })
  }

  @Test
  fun languageUtilsSupportCppFilesOnly() {
    val utils = RadLanguageUtils()
    val otherType = object : FileType {}
    val cppFile = VirtualFile(CppFileType)
    assertTrue(utils.isSupportedFile(cppFile) && utils.isSupportedFile(PsiFile(cppFile)))
    assertFalse(utils.isSupportedFile(VirtualFile(otherType)))
    // A null PsiFile and a PsiFile with no virtual file both count as unsupported.
    assertFalse(utils.isSupportedFile(null as PsiFile?) || utils.isSupportedFile(PsiFile(null)))
    assertTrue(utils.isSupportedFileType(CppFileType) && !utils.isSupportedFileType(otherType))
    assertEquals(CppLanguage, utils.getConfigLanguage())
    assertFalse(utils.isCppSupportDisabled(Project()))
  }

  @Test
  fun registrySwitchesFollowDefaultsAndProperties() {
    val switches = { listOf(isDeepProjectScanEnabled(), isUnknownSourcesSupportEnabled()) }
    // With neither property set, deep scan is off and unknown-source support is on.
    assertEquals(listOf(false, true), switches())
    val properties = mapOf("radler.deep.project.scan" to "true", "radler.unknown.sources.support" to "false")
    try {
      properties.forEach { (key, value) -> System.setProperty(key, value) }
      assertEquals(listOf(true, false), switches())
    } finally {
      // Clearing in finally keeps a failed assertion from leaving the overrides set for later
      // tests.
      properties.keys.forEach { System.clearProperty(it) }
    }
  }

  @Test
  fun fallbackDisablersAreAskedInOrderUntilOneSaysYes() {
    val asked = ArrayList<Boolean>()
    fun disabler(answer: Boolean) = object : RadProjectFallbackConfigDisabler {
      override suspend fun disableFallbackConfigForProject(project: Project): Boolean {
        // Logs each answer given, so the test can see which disablers were actually asked.
        asked += answer
        return answer
      }
    }
    // EP_NAME holds one shared list, so extensions added here would reach other callers if the
    // list were not cleared in finally.
    val extensions = RadProjectFallbackConfigDisabler.EP_NAME.extensionList
    val isDisabled = { runSuspending { RadProjectFallbackConfigDisabler.isDisabled(Project()) } }
    try {
      assertFalse(isDisabled())
      extensions += disabler(false)
      assertFalse(isDisabled())
      extensions += listOf(disabler(true), disabler(true))
      assertTrue(isDisabled())
      // The empty list at the start asks nobody and gives false. The first disabler is asked in
      // both later calls, and the first true ends the chain, so the last disabler is never asked.
      assertEquals(listOf(false, false, true), asked)
    } finally {
      extensions.clear()
    }
  }
}
