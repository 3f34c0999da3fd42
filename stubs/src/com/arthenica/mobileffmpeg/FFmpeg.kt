// Stand-in for mobile-ffmpeg's FFmpeg (not on Central): runs Debian's ffmpeg binary with the
// command's arguments (split on spaces, quotes group) and returns its exit code (0 = success).
package com.arthenica.mobileffmpeg

import java.io.File
import java.io.IOException

object FFmpeg {
    private const val BINARY = "/usr/bin/ffmpeg"

    @JvmStatic
    fun execute(command: String): Int {
        val process = try {
            ProcessBuilder(listOf(BINARY, "-nostdin", "-hide_banner") + parseArguments(command))
                .redirectInput(File("/dev/null"))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start()
        } catch (e: IOException) {
            return 1
        }
        return process.waitFor()
    }

    /** Splits on whitespace; single or double quotes keep their contents together and are dropped. */
    private fun parseArguments(command: String): List<String> {
        val args = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inArg = false
        for (c in command) {
            when {
                quote != null -> if (c == quote) quote = null else current.append(c)
                c == '"' || c == '\'' -> { quote = c; inArg = true }
                c.isWhitespace() -> if (inArg) { args += current.toString(); current.clear(); inArg = false }
                else -> { current.append(c); inArg = true }
            }
        }
        if (inArg) args += current.toString()
        return args
    }
}
