/*
 * Converts between structs and bytes: packageRequest turns a request id and request into a package
 * result, and unpackageResponse decodes raw bytes into a result typed by T.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;

interface IVBJCEPackage<R extends JceStruct, T extends JceStruct> {
   VBJCEPackageStructResult packageRequest(int requestId, VBJCERequest<R> request);

   VBJCEUnPackageStructResult<T> unpackageResponse(byte[] data);
}
