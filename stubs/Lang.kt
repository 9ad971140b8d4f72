// Host IDE stand-ins for OCLanguageStandard, in order, and LanguageUtils.
package com.jetbrains.cidr.lang

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile

enum class OCLanguageStandard { C99, C11, CPP11, CPP14, CPP17, CPP20 }

interface LanguageUtils {
  fun getConfigLanguage(): Language
  fun isSupportedFile(psiFile: PsiFile?): Boolean
  fun isSupportedFile(virtualFile: VirtualFile): Boolean
  fun isSupportedFileType(fileType: FileType): Boolean
  fun isCppSupportDisabled(project: Project): Boolean
}
