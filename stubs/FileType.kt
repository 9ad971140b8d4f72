// Host IDE stand-in for FileType.
package com.intellij.openapi.fileTypes

interface FileType
