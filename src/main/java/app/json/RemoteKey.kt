package app.json

/**
 * Row of `remote_keys`: for one paged list ([listType], the primary key) the page a remote
 * mediator loads next. A null [nextKey] means the last page was reached.
 */
data class RemoteKey(
    val listType: String,
    val nextKey: Int?
)
