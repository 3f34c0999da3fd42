// Stand-ins for KFormMaster's state.BaseFormViewState / FormSwitchViewState (not served). A form row's
// state lives in its element model, so there is nothing more to restore.
package com.thejuki.kformmaster.state

import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState

open class BaseFormViewState(holder: ViewHolder) : ViewState<ViewHolder>

class FormSwitchViewState(holder: ViewHolder) : BaseFormViewState(holder)
