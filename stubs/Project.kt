// Host IDE stand-in for Project.
package com.intellij.openapi.project

class Project
