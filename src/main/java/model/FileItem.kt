package model

/**
 * One downloadable file of a mod, from the API's FileModel.
 */
class FileItem(val id: Int, val name: String, val url: String, val path: String)
