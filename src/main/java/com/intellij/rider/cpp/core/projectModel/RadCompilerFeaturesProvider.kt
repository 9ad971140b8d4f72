/*
 * Supplies compiler features to the C++ language engine. It combines a precomputed feature map
 * with values computed on demand and with fixed switches for extensions, language standard and
 * compiler flags. getCompilerFeature reads the shared concurrent map and computes any missing
 * entry from this provider, then stores it; a sentinel lets null results be cached too. flag,
 * typeSize and packSupportedTypeTraits read the same map, but they do not store what they compute.
 */
package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Feature
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Type
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.TypeSize
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.TypeTrait
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeaturesProvider
import java.util.concurrent.ConcurrentHashMap

internal class RadCompilerFeaturesProvider(
  compilerFeatures: Map<Type<*>, Any>,
  private val compilerFlags: Set<String>,
  private val msExtensions: Boolean,
  private val gnuExtensions: Boolean,
  private val isGnuCompatible: Boolean,
  private val clangExtensions: Boolean,
  private val languageStandard: OCLanguageStandard
) : OCCompilerFeaturesProvider {
  // Marks features whose computed value is null, so they are not computed again
  private val nullValue = Any()
  /**
   * The constructor map is copied into a ConcurrentHashMap so that callers on several threads can
   * add computed entries.
   */
  private val compilerFeatures = ConcurrentHashMap<Type<*>, Any>(compilerFeatures)

  override fun <T> getCompilerFeature(feature: Type<T>): T? {
    var result = compilerFeatures[feature]

    if (result == null) {
      result = feature.compute(this)
      if (result == null)
        result = nullValue
      // putIfAbsent keeps whichever value was stored first when two threads compute the same
      // feature, but this call still returns its own result.
      compilerFeatures.putIfAbsent(feature, result)
    }

    // The sentinel becomes null again here; any other value is cast without a check to the
    // feature's type.
    return if (result == nullValue) null else result as T?
  }

  override fun areGNUExtensionsEnabled(): Boolean {
    return gnuExtensions
  }

  override fun isGNUCompatible(): Boolean {
    return isGnuCompatible
  }

  override fun areMSExtensionsEnabled(): Boolean {
    return msExtensions
  }

  override fun getLanguageStandard(): OCLanguageStandard {
    return languageStandard
  }

  fun areClangExtensionsEnabled(): Boolean {
    return clangExtensions
  }

  fun flag(feature: Feature): Boolean {
    // getOrDefault evaluates feature.compute(this) even when the map already has the entry. Only a
    // stored or computed Boolean true counts; null or any other value gives false.
    return compilerFeatures.getOrDefault(feature, feature.compute(this)) == true
  }

  fun typeSize(feature: TypeSize): Short {
    // A missing value or a non-Short value falls back to the feature's own default.
    return (compilerFeatures.getOrDefault(feature, feature.compute(this)) as? Short)
           ?: feature.getDefault()
  }

  fun packSupportedTypeTraits(): Long {
    val typeTraits = TypeTrait.entries

    // Each trait takes one bit of a Long, which limits the list to 64 entries.
    logger.assertTrue(typeTraits.size <= 64) { "Found more than 64 type traits" }

    var accumulator = 0L
    typeTraits.forEachIndexed { idx, typeTrait ->
      val supportsTrait = compilerFeatures.getOrDefault(typeTrait, typeTrait.compute(this)) == true
      val bit = if (supportsTrait) 1L else 0L
      if (logger.isTraceEnabled) logger.trace(typeTrait.name + " is " + (if (bit == 1L) "enabled" else "disabled"))
      // For example, if only the traits at indices 0 and 2 are supported, the result is 0b101,
      // which is 5.
      accumulator = accumulator or (bit shl idx)
    }

    return accumulator
  }

  fun shouldCheckNarrowing(): Boolean {
    // Either warning-suppression flag turns narrowing checks off.
    return !compilerFlags.contains("-Wno-c++11-narrowing") && !compilerFlags.contains("-Wno-narrowing")
  }

  companion object {
    private val logger: Logger = Logger.getInstance(RadCompilerFeaturesProvider::class.java)
  }
}
