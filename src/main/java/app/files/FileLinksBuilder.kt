/*
 * Builds one styled text that lists attachments, each shown as a document icon, a non-breaking
 * space and the file name. Callers set the context, the remote files, the local selections and the
 * click handler through the setter lambdas, and then call build, which reads that state. When
 * there are local selections, they are used instead of the remote files, and only remote files get
 * clickable links. The context has to be set before build whenever there is at least one entry,
 * because every icon loads its drawable from it.
 */
package app.files

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import upload.selection.SelectedFile

class FileLinksBuilder {
    /**
     * Set by setContext; if build runs with any entry before it is set, reading it throws.
     */
    private lateinit var context: Context
    private var files: List<File> = listOf()
    private var items: List<SelectedFile> = listOf()
    private var onFileClick: ((File) -> Unit)? = null

    /*** Sets the context for building file links*/
    fun setContext(lambda: () -> Context) {
        this.context = lambda()
    }

    /*** Sets the list of files*/
    fun setFiles(lambda: () -> List<File>) {
        this.files = lambda()
    }

    /*** Sets the list of local files objects. If the list has items, we use it instead of [files]*/
    fun setItems(lambda: () -> List<SelectedFile>) {
        this.items = lambda()
    }

    fun setOnFileClick(lambda: () -> ((File) -> Unit)?) {
        this.onFileClick = lambda()
    }

    /**
     * The ClickableSpan covers the whole name and reads onFileClick when it is clicked, so a
     * handler set after build still takes effect, and a null handler makes the click do nothing.
     */
    private fun createLink(file: File, sequence: CharSequence): Spannable {
        return SpannableStringBuilder(sequence).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onFileClick?.invoke(file)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Because super is not called, neither the default link color nor the
                    // underline is applied, so the name is drawn with the surrounding text style.
                    ds.isUnderlineText = false
                }
            }, 0, sequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createSeparator(): Spannable {
        // A non-breaking space, so a line is not broken between the icon and the name.
        return SpannableString(HtmlUtils.fromHtml("&nbsp;"))
    }

    private fun createAttachmentIcon(): Spannable {
        // The single character is a placeholder that the ImageSpan below draws over.
        return SpannableString("i").also {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.sc_document)!!.apply {
                // The 14dp size is converted to pixels for the screen density, and the bounds must
                // be set or the ImageSpan draws nothing.
                val size = ThemeUtils.dpToPx(context, 14f)
                setBounds(0, 0, size, size)
            }
            // The span covers only the placeholder character at index 0.
            it.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun build(): CharSequence {
        var linksText: CharSequence = ""
        if (items.isNotEmpty()) {
            // For two items "a" and "b", this gives icon, nbsp, "a", ", ", " ", icon, nbsp, "b",
            // "", " ". Every entry, including the last, ends with a space, and only entries before
            // the last get a comma.
            items.forEachIndexed { index, file ->
                linksText = TextUtils.concat(
                    linksText,
                    createAttachmentIcon(),
                    createSeparator(),
                    HtmlUtils.fromHtml("${file.fileName}</a>"),
                    if (index != items.size - 1) ", " else "",
                    " "
                )
            }
        } else {
            // Each name is wrapped in an anchor and then wrapped again in a ClickableSpan.
            // TextUtils.concat keeps the spans of every part.
            files.forEachIndexed { index, file ->
                linksText = TextUtils.concat(
                    linksText,
                    createAttachmentIcon(),
                    createSeparator(),
                    createLink(
                        file = file,
                        sequence = HtmlUtils.fromHtml("<a href=\"${file.url}\">${file.name}</a>")
                    ),
                    if (index != files.size - 1) ", " else "",
                    " "
                )
            }
        }
        return linksText
    }
}
