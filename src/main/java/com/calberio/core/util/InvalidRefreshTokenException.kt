package com.calberio.core.util

import java.io.IOException

/**
 * The server refused the refresh token of the signed-in user: the user is signed out. An
 * IOException, so that OkHttp hands it to the caller of the request.
 */
class InvalidRefreshTokenException : IOException("The refresh token was refused; the user is signed out")
