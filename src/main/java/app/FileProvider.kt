/*
 * Declares the app's FileProvider as a bare BaseFileProvider subclass.
 */
package app

import base.BaseFileProvider

class FileProvider : BaseFileProvider()
