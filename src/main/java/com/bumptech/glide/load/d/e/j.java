/*
 * Decodes an InputStream by copying all of it into a byte array, wrapping that array in a
 * ByteBuffer and passing it, with the same width, height and options, to the ByteBuffer decoder
 * given at construction. The boolean a(stream, options) accepts a stream only when the option
 * i_2.b is false and f_2.b, given the parser list, the stream and the byte array pool, reports a
 * GIF image type. If reading fails, decoding returns null instead of throwing.
 */
package com.bumptech.glide.load.d.e;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.b.F;
import com.bumptech.glide.load.k;
import com.bumptech.glide.load.l;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class j implements l<InputStream, c_2> {
    private final com.bumptech.glide.load.b.a.b_2 c;
    private final l<ByteBuffer, c_2> b;
    private final List<ImageHeaderParser> a;

    public j(List<ImageHeaderParser> parsers, l<ByteBuffer, c_2> byteBufferDecoder, com.bumptech.glide.load.b.a.b_2 byteArrayPool) {
        super();
        this.a = parsers;
        this.b = byteBufferDecoder;
        this.c = byteArrayPool;
    }

    @Override
    public F<c_2> a(InputStream stream, int width, int height, k options) throws IOException {
        // A null array means the read failed and was already logged, so null is returned without
        // calling the ByteBuffer decoder.
        byte[] data = j.a(stream);
        if(data == null) {
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        return this.b.a(buffer, width, height, options);
    }

    @Override
    public boolean a(InputStream stream, k options) throws IOException {
        // The && short-circuits, so when the option is true the stream is never passed to f_2.b.
        return !options.a(i_2.b).booleanValue()
                && com.bumptech.glide.load.f_2.b(this.a, stream, this.c) == ImageHeaderParser.ImageType.GIF;
    }

    private static byte[] a(InputStream stream) {
        // The output starts at 16384 bytes and grows as needed, and each read fills at most one
        // 16384-byte chunk.
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        try {
            byte[] chunk = new byte[16384];
            for(int read = stream.read(chunk); read != -1; read = stream.read(chunk)) {
                output.write(chunk, 0, read);
            }

            output.flush();
        }
        catch(IOException e) {
            // 5 is Log.WARN, so the warning is written only when this tag is loggable at warn
            // level. Any bytes already copied are dropped.
            if(Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            return null;
        }

        return output.toByteArray();
    }
}
