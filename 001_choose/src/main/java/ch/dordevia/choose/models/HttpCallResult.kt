/*
 * Pairs a payload with a mutable fetching, done or error state.
 */
package ch.dordevia.choose.models

class HttpCallResult<T>(var state: State, val data: T) {
    enum class State {
        FETCHING,
        DONE,
        ERROR
    }
}
