/*
 * Holds one process-wide current user, which starts with a null id and email until setCurrentUser
 * replaces it.
 */
package com.qualaro.model

/**
 * The signed-in customer.
 */
object UserSession {
    class User(val id: String?, val email: String?)

    private var currentUser = User(null, null)

    fun getCurrentUser(): User = currentUser

    fun setCurrentUser(user: User) {
        currentUser = user
    }
}
