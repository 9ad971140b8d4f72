package com.intellij.rider.cpp.core.projectModel

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.rider.cpp.fileType.CppFileType

/**
 * Tells which files the C++ project model serves: those of CppFileType.
 */
object RadSupportedFileHelper {
  /**
   * Only the file type decides, not the file's name or extension.
   */
  fun isSupportedFile(virtualFile: VirtualFile): Boolean {
    return virtualFile.fileType is CppFileType
  }

  /** False for null or for a PsiFile with no virtual file. */
  fun isSupportedFile(psiFile: PsiFile?): Boolean {
    // A PsiFile whose virtual file is null is not supported.
    val virtualFile = psiFile?.virtualFile ?: return false
    return isSupportedFile(virtualFile)
  }
}
