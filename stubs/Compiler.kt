// Host IDE stand-ins for OCCompilerFeatures, computed from the provider, and OCCompilerFeaturesProvider.
package com.jetbrains.cidr.lang.workspace.compiler

import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.OCLanguageStandard.*

class OCCompilerFeatures {
  interface Type<T> {
    fun compute(provider: OCCompilerFeaturesProvider): T?
  }

  class Feature(private val since: OCLanguageStandard) : Type<Boolean> {
    override fun compute(provider: OCCompilerFeaturesProvider): Boolean {
      return provider.getLanguageStandard() >= since
    }
  }

  class TypeSize(private val default: Short, private val msSize: Short) : Type<Short> {
    override fun compute(provider: OCCompilerFeaturesProvider): Short? {
      return if (provider.areMSExtensionsEnabled()) msSize else null
    }

    fun getDefault(): Short {
      return default
    }
  }

  enum class TypeTrait(feature: Feature) : Type<Boolean> by feature {
    IS_TRIVIAL(Feature(CPP11)), IS_AGGREGATE(Feature(CPP17)), IS_CONSTANT_EVALUATED(Feature(CPP20))
  }
}

interface OCCompilerFeaturesProvider {
  fun <T> getCompilerFeature(feature: OCCompilerFeatures.Type<T>): T?
  fun areGNUExtensionsEnabled(): Boolean
  fun isGNUCompatible(): Boolean
  fun areMSExtensionsEnabled(): Boolean
  fun getLanguageStandard(): OCLanguageStandard
}
