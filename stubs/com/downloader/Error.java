// Stands in for PRDownloader's Error.
package com.downloader;

public class Error {}
