/*
 * Connects C++ file handling to the shared language layer. The config language is CppLanguage, and
 * file support checks are passed to RadSupportedFileHelper. A file type is accepted only if it is
 * a CppFileType, and C++ support is never reported as disabled for any project.
 */
package com.intellij.rider.cpp.core.projectModel

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.LanguageUtils
import com.jetbrains.rider.cpp.fileType.CppFileType
import com.jetbrains.rider.cpp.fileType.CppLanguage

class RadLanguageUtils : LanguageUtils {
  override fun getConfigLanguage(): Language {
    return CppLanguage
  }

  override fun isSupportedFile(psiFile: PsiFile?): Boolean {
    return RadSupportedFileHelper.isSupportedFile(psiFile)
  }

  override fun isSupportedFile(virtualFile: VirtualFile): Boolean {
    return RadSupportedFileHelper.isSupportedFile(virtualFile)
  }

  override fun isSupportedFileType(fileType: FileType): Boolean {
    return fileType is CppFileType
  }

  override fun isCppSupportDisabled(project: Project): Boolean {
    return false
  }
}
