// Host IDE stand-in for PsiFile.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

class PsiFile(val virtualFile: VirtualFile?)
