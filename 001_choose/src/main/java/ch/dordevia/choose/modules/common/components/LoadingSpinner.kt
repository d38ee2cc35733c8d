/*
 * Provides three Compose loading indicators built on one base: LoadingSpinner draws a Material
 * circular indicator with a 6dp stroke, and the other two place that default spinner in a layout,
 * either above a caption in a centered column or centered in a box that fills its parent.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor

/**
 * The caller's modifier comes before size, so any size it already sets bounds the size argument.
 */
@Composable
fun LoadingSpinner(
    color: Color = DordeviaColor.textColor,
    size: Dp = 100.dp,
    modifier: Modifier = Modifier,
) {
    // Indeterminate, continuously rotating progress indicator
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = color,
        strokeWidth = 6.dp
    )
}

@Composable
fun LoadingSpinnerWithText(
    text: String,
    textColor: Color = DordeviaColor.textColor,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the whole column, so padding or sizing passed in moves
    // spinner and caption together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Called with defaults, so the spinner keeps DordeviaColor.textColor and 100.dp whatever
        // textColor is passed.
        LoadingSpinner()
        // The 15dp top padding is the gap below the 100dp spinner.
        Text(
            text = text,
            modifier = Modifier.padding(top = 15.dp),
            color = textColor,
            fontSize = 18.sp
        )
    }
}

@Composable
fun FullPageSpinner(){
    // fillMaxSize with centered alignment keeps the spinner in the middle of whatever space the
    // parent gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingSpinner()
    }
}
