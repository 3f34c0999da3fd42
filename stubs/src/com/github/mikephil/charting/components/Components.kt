// Stand-in for MPAndroidChart's chart components (JitPack only): the description and legend,
// which the stand-in chart never draws; only their switch is kept.
package com.github.mikephil.charting.components

abstract class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()
