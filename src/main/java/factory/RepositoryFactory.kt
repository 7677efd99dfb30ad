/*
 * The arguments are untyped, so each subclass casts them, and a wrong order or type fails only at
 * runtime.
 */
package factory

/**
 * Builds a repository from the arguments its factory documents (a Context and an API, mostly).
 */
abstract class RepositoryFactory<T> {
    abstract fun create(vararg args: Any): T
}
