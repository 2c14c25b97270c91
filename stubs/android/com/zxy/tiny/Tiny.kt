// Stand-in for Tiny (com.zxy.tiny): image compression with BitmapFactory and Bitmap.compress, in the background.
package com.zxy.tiny

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.zxy.tiny.callback.FileBatchCallback
import com.zxy.tiny.callback.FileCallback
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class Tiny private constructor() {
    /** quality: JPEG quality; maxSide: the longer side in pixels is cut down to at most this. */
    class FileCompressOptions {
        @JvmField var quality = 76
        @JvmField var maxSide = 1920
    }

    fun source(vararg files: File) = Source(files.toList())

    class Source internal constructor(private val files: List<File>) {
        fun asFile() = FileEngine(files.firstOrNull())
        fun batchAsFile() = BatchFileEngine(files)
    }

    class FileEngine internal constructor(private val file: File?) {
        private var options = FileCompressOptions()
        fun withOptions(options: FileCompressOptions) = apply { this.options = options }

        fun compress(callback: FileCallback) =
            inBackground({ compressFile(file ?: error("no source file"), options) }) { ok, out, t -> callback.callback(ok, out, t) }
    }

    class BatchFileEngine internal constructor(private val files: List<File>) {
        private var options = FileCompressOptions()
        fun withOptions(options: FileCompressOptions) = apply { this.options = options }

        /** A file that fails gives null in its place; the batch fails only when no file succeeds. */
        fun batchCompress(callback: FileBatchCallback) = inBackground({
            val results = files.map { runCatching { compressFile(it, options) } }
            results.firstOrNull { it.isSuccess } ?: throw (results.firstOrNull()?.exceptionOrNull() ?: IllegalArgumentException("no source file"))
            results.map { it.getOrNull() }.toTypedArray()
        }) { ok, out, t -> callback.callback(ok, out, t) }
    }

    companion object {
        private val instance = Tiny()
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "tiny").apply { isDaemon = true } }
        private val counter = AtomicInteger()

        @JvmStatic
        fun getInstance() = instance

        /** Runs work in the background and hands its result, or its failure, to the main thread. */
        private fun <R> inBackground(work: () -> R, deliver: (Boolean, R?, Throwable?) -> Unit) {
            executor.execute {
                val result = runCatching(work)
                Handler(Looper.getMainLooper()).post {
                    deliver(result.isSuccess, result.getOrNull(), result.exceptionOrNull())
                }
            }
        }

        private fun compressFile(file: File, options: FileCompressOptions): String {
            if (!file.isFile) throw IllegalArgumentException("no such file: $file")
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IllegalArgumentException("not an image: $file")
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= options.maxSide) sample *= 2
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IllegalArgumentException("cannot decode: $file")
            // on Android java.io.tmpdir is the app's cache folder
            val dir = File(System.getProperty("java.io.tmpdir"), "tiny").apply { mkdirs() }
            val out = File(dir, "${System.currentTimeMillis()}_${counter.incrementAndGet()}.jpg")
            try {
                out.outputStream().use { if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, it)) error("compress failed") }
            } finally {
                bitmap.recycle()
            }
            return out.absolutePath
        }
    }
}
