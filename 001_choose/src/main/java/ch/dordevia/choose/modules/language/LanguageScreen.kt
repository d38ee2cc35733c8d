/*
 * Shows the selectable languages from LanguageRepository and reports the one the user taps. The
 * composable collects the repository's languages flow as Compose state and switches the scaffold
 * content on its fetch state: a spinner while fetching, the list or an empty message when done,
 * and an error dialog on error. Dismissing the dialog moves the current result to DONE, so the
 * screen then shows whatever data it holds. Navigation stays with the caller through
 * onLanguageClick and onNavBack.
 */
package ch.dordevia.choose.modules.language

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.choose.modules.common.components.FullPageSpinner
import ch.dordevia.choose.modules.common.components.GenericTopBar
import ch.dordevia.choose.modules.common.components.LazyListLayout
import ch.dordevia.choose.modules.common.components.DordeviaScaffold
import ch.dordevia.choose.modules.common.components.ServerErrorDialog
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor
import ch.dordevia.choose.modules.common.utils.FlagResourceManager
import ch.dordevia.choose.modules.language.components.LanguageButton
import ch.dordevia.choose.repositories.LanguageRepository

@Composable
fun LanguagesScreen(onLanguageClick: (LanguageItem) -> Unit, onNavBack: () -> Unit) {

    // The initial value is FETCHING with an empty list, so the spinner shows until the flow first
    // emits.
    val languages =
        LanguageRepository.languages.collectAsState(HttpCallResult(HttpCallResult.State.FETCHING, listOf()))

    // Held with remember so the dialog flag survives recompositions; the dismiss callback clears
    // it.
    val errorFetchingData = remember { mutableStateOf(false) }

    DordeviaScaffold(
        topBar = { GenericTopBar("Languages", onNavBack) },
        content = {
            when (languages.value.state) {
                HttpCallResult.State.FETCHING -> FullPageSpinner()
                HttpCallResult.State.DONE -> {
                    // A finished fetch with no data shows a centered message instead of an empty
                    // list.
                    if (languages.value.data.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                "No languages available now", color = DordeviaColor.textColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Light
                            )
                        }
                    } else {
                        LazyListLayout {
                            // Builds one button per language in list order, with its name and flag
                            // resource path; a tap passes the whole LanguageItem.
                            items(languages.value.data) { language ->
                                LanguageButton(
                                    language.wsLanguage.name,
                                    FlagResourceManager.getLanguageFlagResourcePath(language)
                                ) {
                                    onLanguageClick(language)

                                }
                                // Follows every item, including the last, giving 10 dp gaps.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }

                HttpCallResult.State.ERROR -> {
                    errorFetchingData.value = true
                    if (errorFetchingData.value) ServerErrorDialog {
                        // Dismissing the dialog leaves the error state and shows the (empty) result
                        errorFetchingData.value = false
                        // Writing the remembered flag above schedules recomposition, and because
                        // this result object now reads DONE, the when then takes the DONE branch.
                        languages.value.state = HttpCallResult.State.DONE
                    }
                }

                else -> {}
            }
        }
    )

}
