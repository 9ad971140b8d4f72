// Host IDE stand-ins for the C++ language and file type.
package com.jetbrains.rider.cpp.fileType

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType

data object CppLanguage : Language()

object CppFileType : FileType
