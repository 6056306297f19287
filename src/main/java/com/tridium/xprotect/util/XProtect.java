/*
 * Empty; initializing any subclass first runs the loader's static file extraction.
 */
package com.tridium.xprotect.util;

public class XProtect extends ClientSideNativeLibraryLoader {
}
