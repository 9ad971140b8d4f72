// Host IDE stand-in for VirtualFile, with the type the host gave it.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType

class VirtualFile(val fileType: FileType)
