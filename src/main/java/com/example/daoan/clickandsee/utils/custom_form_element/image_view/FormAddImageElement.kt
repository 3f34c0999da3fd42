/*
 * Models a form row whose value is a Bitmap picture, and turns a tap on the row into a chooser
 * dialog. initDialog puts the click listener on mainLayoutView, so it only takes effect once that
 * view is set. The binder calls it on each bind. Gallery and camera choices go through
 * mOpenImagePicker, which the binder also sets. A picture from the search view comes back through
 * onSetImage. Each path stores the result in value before it calls the matching callback.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.image_view

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.example.daoan.clickandsee.ui.google_images.SetVocabImageInterface
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.thejuki.kformmaster.model.BaseFormElement

class FormAddImageElement : BaseFormElement<Bitmap>, SetVocabImageInterface {
    constructor() : super()

    constructor(tag: Int) : super(tag)

    /**
     * Does nothing until the binder has set mOpenImagePicker, so before the row is bound a gallery
     * or camera choice opens no picker.
     */
    fun openImagePicker(provider: ImageProvider) {
        mOpenImagePicker?.invoke(provider)
    }

    internal var mOpenImagePicker: ((ImageProvider) -> Unit)? = null

    var onSelectImage : ((Bitmap?) -> (Unit))? = null

    var onClear : (() -> (Unit))? = null

    var openGoogleImagesView : (() -> (Unit))? = null

    /**
     * The picture is kept as the value, so a row that binds after it is set (or binds again) shows
     * it too.
     */
    override fun displayNewValue() {
        (itemView as? ImageView)?.let { if (value != null) it.setImageBitmap(value) else it.setImageDrawable(null) }
    }

    /**
     * Stores the picture before calling onSelectImage, so the callback already sees it in value.
     */
    override fun onSetImage(image: Bitmap) {
        value = image
        onSelectImage?.invoke(image)
    }

    fun initDialog(context: Context) {
        val items = arrayOf<CharSequence>(
            "Google Images",
            "Bộ sưu tập",
            "Camera",
            "Xóa ảnh",
            "Hủy")
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Thêm ảnh")
            .setItems(items) { _, which ->
                when (which) {
                    // Positions follow the items array: 0 runs openGoogleImagesView, 1 opens the
                    // gallery, 2 opens the camera and 3 clears. Position 4 has no branch, so
                    // choosing it does nothing beyond closing the dialog.
                    0 -> {
                        openGoogleImagesView?.invoke()
                    }
                    1 -> {
                        openImagePicker(ImageProvider.GALLERY)
                    }
                    2 -> {
                        openImagePicker(ImageProvider.CAMERA)
                    }
                    3 -> {
                        // Clears value and the thumbnail first, so onClear runs against the empty
                        // state.
                        value = null
                        (itemView as ImageView).setImageDrawable(null)
                        onClear?.invoke()
                    }
                }
            }
            .create()
        mainLayoutView?.setOnClickListener {
            dialog.show()
        }
    }
}
