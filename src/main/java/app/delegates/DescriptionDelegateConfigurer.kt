package app.delegates

import app.databinding.CollectionDescriptionBinding
import collection.CollectionDescriptionItem

val DescriptionDelegateConfigurer: (
    adapterDelegateViewBinding: e5.a_2<
        CollectionDescriptionItem,
        CollectionDescriptionBinding
        >
) -> Unit by lazy {
    {
        // The action is built on the same holder it is registered with.
        it.a(DescriptionBindAction(it))
    }
}
