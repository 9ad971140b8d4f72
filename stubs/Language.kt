// Host IDE stand-in for Language.
package com.intellij.lang

open class Language
