/*
 * Hosts caller-supplied lazy list items in a full-screen box, as one top-centred column with a 10
 * dp top gap.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyListLayout(content: LazyListScope.() -> Unit) {
	Box(Modifier.fillMaxSize()) {
		LazyColumn(
			modifier = Modifier
				.padding(top = 10.dp)
				.fillMaxWidth(0.95f)
				.align(Alignment.TopCenter),
			content = content
		)
	}
}
