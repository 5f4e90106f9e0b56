/*
 * Empty marker type; StoredExceptionSender's public constructor takes one as an argument and
 * ignores it.
 */
package com.tencent.odk.client.report;

class AccessMarker
{
}
