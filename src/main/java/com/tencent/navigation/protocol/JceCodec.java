/*
 * Converts between JCE structs and byte arrays, always with UTF-8 as the string encoding. encode
 * serializes any struct. decodeResponse reads the outer Response envelope, and decodeClass builds
 * a struct of a given class. decodeBody picks the reply type by deriving a class name from the
 * request's class through findResponseClass. The decoders return null when their input is null or
 * readFrom fails; only decodeClass lets instantiation failures escape.
 */
package com.tencent.navigation.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.Response;

public final class JceCodec {
    public static Response decodeResponse(final byte[] data) {
        Response resp = null;
        // Inputs under 4 bytes are rejected without parsing and give null, the same result as a
        // parse failure.
        if (data != null && data.length >= 4) {
            resp = new Response();
            try {
                final JceInputStream is = new JceInputStream(data);
                is.setServerEncoding("utf-8");
                resp.readFrom(is);
            } catch (Exception e) {
                // A partly filled Response is discarded, so callers never see half-read fields.
                resp = null;
                e.printStackTrace();
            }
        }
        return resp;
    }
    
    public static JceStruct decodeBody(final JceStruct request, final byte[] body) {
        JceStruct response = null;
        if (request != null && body != null) {
            // The target type comes from the request's class name; when that class cannot be
            // loaded or built, null is returned without reading the body.
            response = findResponseClass(request);
            if (response != null) {
                try {
                    final JceInputStream is = new JceInputStream(body);
                    is.setServerEncoding("utf-8");
                    response.readFrom(is);
                } catch (Exception e) {
                    response = null;
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
    
    public static JceStruct decodeClass(final Class cls, final byte[] data) throws InstantiationException, IllegalAccessException {
        JceStruct struct = null;
        if (cls != null && data != null) {
            try {
                struct = (JceStruct) cls.newInstance();
            } catch (Exception e) {
                // Instantiation errors are thrown on unchanged through rethrowUnchecked, unlike
                // the read errors below, which become a null return.
                throw rethrowUnchecked(e);
            }
            if (struct != null) {
                try {
                    final JceInputStream is = new JceInputStream(data);
                    is.setServerEncoding("utf-8");
                    struct.readFrom(is);
                } catch (Exception e) {
                    struct = null;
                    e.printStackTrace();
                }
            }
        }
        return struct;
    }
    
    public static byte[] encode(final JceStruct jce) {
        byte[] result = null;
        // A null struct gives null, not an empty array.
        if (jce == null) {
            result = null;
        }
        else {
            final JceOutputStream streamer = new JceOutputStream();
            streamer.setServerEncoding("utf-8");
            jce.writeTo(streamer);
            result = streamer.toByteArray();
        }
        return result;
    }
    
    private static JceStruct findResponseClass(final JceStruct request) {
        JceStruct response = null;
        if (request != null) {
            final String className = request.getClass().getName();
            // Drops the last three characters and appends "Resp": for example com.x.GetRouteReq
            // becomes com.x.GetRouteResp. The resolved class needs an accessible no-argument
            // constructor for newInstance.
            final String responseName = className.substring(0, className.length() - 3) + "Resp";
            try {
                final Class responseClass = Class.forName(responseName);
                response = (JceStruct)responseClass.newInstance();
            } catch (ClassNotFoundException e) {
                response = null;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                response = null;
                e.printStackTrace();
            } catch (InstantiationException e) {
                response = null;
                e.printStackTrace();
            }
        }
        return response;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // method never returns normally, and its RuntimeException return type only lets callers
        // write throw before the call.
        throw (T) thrown;
    }
}
