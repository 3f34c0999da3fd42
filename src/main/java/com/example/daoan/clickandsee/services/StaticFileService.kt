package com.example.daoan.clickandsee.services

import android.content.Context
import kotlin.experimental.inv

/**
 * Read local content in assets folder to content field mapped by name to fetch quickly.
 * Data is read synchronously.
 *
 * @property context context used to open the assets
 */
class StaticFileService(context: Context) {
    private val context: Context = context
    var content: MutableMap<String, String> = mutableMapOf<String, String>()

    /**
     * Initialize methods:
     * - Read all categories
     * - Read all domains
     * - Read the encoded .dat files and decode them
     * - Read all page templates
     */
    init {
        this.content["Dictionary"] = this.readAssetsFile("Dictionary.dat")
        this.content["Readability"] = this.readAssetsFile("Readability.dat")
        this.content["Selection"] = this.readAssetsFile("Selection.dat")
        this.content["NewsCategory"] = this.readAssetsFile("Categories.json")
        this.content["NewsDomain"] = this.readAssetsFile("Domains.json")
        this.content["ArticleDetailPage"] = this.readAssetsFile("articleDetailPage.html")
        this.content["GoogleImages"] = this.readAssetsFile("GoogleImages.dat")
        this.content["Favicon"] = this.readAssetsFile("Favicon.dat")
        this.content["ReadabilityPage"] = this.readAssetsFile("readabilityPage.html")
        this.content["AMP"] = this.readAssetsFile("AMP.dat");
    }

    /**
     * Read content from assets folder.
     *
     * @param fileName the file name, dat files are stored bit-inverted and decoded here
     */
    private fun readAssetsFile(fileName: String): String {
         val content = this.context.assets.open(fileName).use { it.readBytes() }
         if (fileName.endsWith(".dat")) {
             for (i in content.indices) {
                 content[i] = content[i].inv()
             }
         }
        return content.toString(Charsets.UTF_8)
    }
}
