// Host IDE stand-ins for settings that nothing calls.
package com.jetbrains.rider.model

class RadSourceFileSettings

class RadToolsetSettings
