/*
 * Gives implementing classes default helpers for reading and writing local files and for fetching
 * URL content. Reads default to UTF-8, while writeFile and appendFile use the platform default
 * charset. writeUrlBytesTo downloads through getUrlBytes and then writes the result to disk. No
 * state is kept, so each call opens and closes its own file or connection.
 */
package com.lormevan.base.utils

import android.os.NetworkOnMainThreadException
import android.util.Log
import java.io.File
import java.net.URL
import java.nio.charset.Charset

/**
 * =================================
 * IO操作帮助类
 * =================================
 */
interface IOUtils {

    /**
     * 获取文件迭代器
     */
    fun getFileIterator(filename: String): Iterator<File> {
        // The walk is lazy and top-down and starts with the given path itself; a path that does
        // not exist yields no entries.
        return File(filename).walk().iterator()
    }

    /**
     * 从Url中读取内容
     */
    fun getUrlContent(url: String): String {
        try {
            // A main-thread network call is logged and rethrown; other IO errors propagate. Decoding
            // uses the platform default charset.
            return URL(url).readText(Charset.defaultCharset())
        } catch (exception: NetworkOnMainThreadException) {
            Log.e("exception", "错误：在主线程中执行网络操作-" + exception.message)
            throw exception
        }
        // Not reached: the main-thread failure is rethrown to the caller.
        return ""
    }


    /**
     * 从Url中读取bytes并写入filename的文件
     */
    fun writeUrlBytesTo(filename: String, url: String) {
        // The whole download is held in memory first, so a failed request leaves the target file
        // untouched.
        return File(filename).writeBytes(getUrlBytes(url))
    }

    /**
     * 从Url中读取bytes
     */
    fun getUrlBytes(url: String): ByteArray {
        // Blocks until the stream ends; unlike getUrlContent, nothing here catches a main-thread
        // network failure.
        return URL(url).readBytes()
    }

    /**
     * 从对应的file文件中获取bytes
     */
    fun fileBytes(filename: String): ByteArray {
        return File(filename).readBytes()
    }

    /**
     * 读取对应的fileName文件中的内容
     */
    fun fileText(fileName: String, charset: Charset = Charsets.UTF_8): String {
        return File(fileName).readText(charset)
    }

    /**
     * 读取对应的fileName文件中的内容，并拆分为一个个的行
     */
    fun fileLines(filename: String, charset: Charset = Charsets.UTF_8): List<String> {
        // Line terminators are stripped, and a missing file throws instead of returning an empty
        // list.
        return File(filename).readLines(charset)
    }

    /**
     * 将对应的text写入destFile文件-当文件存在时会覆盖内容
     */
    fun writeFile(text: String, destFile: String) {
        val outputFile = File(destFile)//当destFile文件不存在时自动创建
        if (!outputFile.exists()) {
            // Throws if the parent directory does not exist, since only the file itself is
            // created.
            outputFile.createNewFile()
        }
        // Text reads back through fileText unchanged only when the platform default charset is
        // UTF-8.
        outputFile.writeText(text, Charset.defaultCharset())
    }


    /**
     * 将对应的text追加到destFile文件中
     */
    fun appendFile(text: String, destFile: String) {
        val outputFile = File(destFile)//当destFile文件不存在时自动创建
        if (!outputFile.exists()) {
            outputFile.createNewFile()
        }
        // Text is added with no separator, so callers must include their own line breaks.
        outputFile.appendText(text, Charset.defaultCharset())
    }
}
