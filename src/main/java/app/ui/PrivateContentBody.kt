/*
 * Draws the body of a private file screen. It shows a spinner while loading, an empty-state tip
 * naming the content type when there are no files, or the file list otherwise. At the bottom, over
 * that content, it shows either a pill-shaped bar with export, rename and delete actions in
 * selection mode, or an add button. Every action goes out through the callbacks.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors
import app.widget.EmptyTip
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FileEntry

/**
 * navController is used only for its navigate function, and entry is passed unchanged to
 * CategoryScreen.FileList.
 */
@Composable
internal fun PrivateContentBody(
    paddingValues: PaddingValues,
    isLoading: Boolean,
    files: List<FileEntry>,
    fileType: ContentType?,
    onItemClick: (FileEntry) -> Unit,
    navController: NavController,
    onOpen: (FileEntry, Int) -> Unit,
    entry: FileEntry,
    inSelectionMode: Boolean,
    onAdd: () -> Unit,
    onExport: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    // The Box applies this padding, so the content and both bottom controls stay inside the padded
    // area.
    var innerPadding = paddingValues
    Box(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
    ) {
        when {
            // Checked first, so the spinner hides even a non-empty list.
            isLoading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            files.isEmpty() -> {
                // Any other type, including null, gets the generic file label.
                val typeName = when (fileType) {
                    ContentType.VIDEO -> R.string.video
                    ContentType.AUDIO -> R.string.audio
                    ContentType.PHOTO -> R.string.photo
                    else -> R.string.file
                }
                // The type label is resolved first and inserted into the format string, for
                // example the video label for ContentType.VIDEO.
                EmptyTip(
                    stringResource(R.string.private_video_has_no_tip_format, stringResource(typeName))
                )
            }
            else -> {
                // Passes a reference to navigate rather than the controller.
                CategoryScreen.FileList(files, onItemClick, navController::navigate, onOpen, entry)
            }
        }
        // Drawn after the content, so these controls sit on top of the list in the same Box.
        if (inSelectionMode) {
            // A 50 dp radius is at least half the 50 dp height, so the ends round fully into a
            // pill.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 37.dp)
                    .padding(horizontal = 15.dp)
                    .height(50.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .background(AppColors.ActionBarBackground),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each label has weight 1f, so the three share the row width equally.
                Text(
                    text = stringResource(R.string.export),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onExport),
                    color = AppColors.ActionBarText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.rename),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onRename),
                    color = AppColors.ActionBarText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.delete),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onDelete),
                    color = AppColors.ActionBarText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Shown only outside selection mode, 61 dp above the bottom.
            Image(
                painter = painterResource(R.drawable.add),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 61.dp)
                    .size(55.dp)
                    .clickable(onClick = onAdd)
            )
        }
    }
}
