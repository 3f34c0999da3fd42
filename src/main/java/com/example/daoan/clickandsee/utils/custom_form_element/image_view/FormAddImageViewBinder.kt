/*
 * Binds FormAddImageElement rows to the form_element_add_image layout and connects each element to
 * an image picker. Each bind looks up the row's views, runs the base setup, builds the element's
 * chooser dialog and installs mOpenImagePicker. Because of this, picker requests only work after
 * the row has been bound. Each picker result is decoded into a Bitmap, written to the element's
 * value and thumbnail, and then reported through onSelectImage.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.image_view

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView

import com.example.daoan.clickandsee.R
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.view.BaseFormViewBinder

class FormAddImageViewBinder(private val context: Context, private val formBuilder: FormBuildHelper)
    : BaseFormViewBinder() {
    var viewBinder = ViewBinder(
            R.layout.form_element_add_image, FormAddImageElement::class.java,
            ViewBinder.Binder { model, finder, _ ->
                val divider: View = finder.find(R.id.formElementDivider)
                val mainLayout: View = finder.find(R.id.formElementMainLayout)
                val imageView: ImageView = finder.find(R.id.thumbnail)

                baseSetup(model, divider, null, null, imageView, mainLayout, null)

                // Runs on every bind, so the dialog is rebuilt against the element's current
                // mainLayoutView.
                model.initDialog(context)

                // context must be an Activity, or the cast throws when a picker opens. The lambda
                // holds on to this bind's imageView.
                model.mOpenImagePicker = { imageProvider ->
                    ImagePicker.with(context as Activity)
                        .provider(imageProvider)
                        .compress(1024)         //Final image size will be less than 1 MB
                        .maxResultSize(
                            500,
                            500
                        )  //Final image resolution will be less than 500 x 500
                        .start { resultCode, data ->
                            when (resultCode) {
                                Activity.RESULT_OK -> {
                                    val file = ImagePicker.getFile(data)
                                    // When no file comes back, value, the thumbnail and the
                                    // callbacks stay as they were.
                                    if (file != null) {
                                        val bitmapImage =
                                            BitmapFactory.decodeFile(file.absolutePath)
                                        model.value = bitmapImage
                                        imageView.setImageBitmap(bitmapImage)

                                        model.onSelectImage?.invoke(bitmapImage)
                                    }
                                }
                                // ImagePicker error result
                                64 -> {
                                    // Resets to the empty state but reports it through
                                    // onSelectImage with null, not through onClear.
                                    model.value = null
                                    imageView.setImageDrawable(null)
                                    model.onSelectImage?.invoke(null)
                                }
                            }
                        }
                }
            },
            object : ViewStateProvider<FormAddImageElement, ViewHolder> {
                // The element id keys the saved view state, so each row restores its own state.
                override fun createViewStateID(model: FormAddImageElement): Int {
                    return model.id
                }

                override fun createViewState(viewHolder: ViewHolder): ViewState<ViewHolder> {
                    return FormAddImageViewState(viewHolder)
                }

            }
        )
}
