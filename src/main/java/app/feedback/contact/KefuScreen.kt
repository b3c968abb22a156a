/*
 * Builds the contact-support feedback screen and the thumbnail tile used for picked attachments.
 * KefuScreen keeps its form state in remembered Compose state: the attachment list, two text
 * values, two FeedbackBean selections and three flags. While state5 is true it shows a modal
 * bottom sheet of feedback types. While state7 is true it shows a permission dialog that can start
 * the GetContent launcher. The body renders inside LoadingScaffold, which is driven by
 * viewModel.loading. SelectPhotoItemView draws one 100dp tile, either an add icon or the loaded
 * image with a close button.
 */
package app.feedback.contact

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.compose.LoadingScaffold
import app.coroutines.CoroutineLambda
import app.feedback.PermissionDialog
import app.feedback.StateSetter
import app.theme.AppColors
import app.ui.PermissionResultHandler
import app.ui.SelectionClickAction
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.request.ImageRequest
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FeedbackBean
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.data.model.UploadImageBean
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KefuScreen(navHostController: NavHostController, viewModel: ContactKefuViewModel){
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Kept as a snapshot list so that changes made by the picker callback and by the content
    // redraw the tiles.
    val state = remember { mutableStateListOf<FileEntry>() }
    val state2 = remember { mutableStateOf("") }
    val state3 = remember { mutableStateOf(FeedbackBean()) }
    val state4 = remember { mutableStateOf(FeedbackBean()) }
    val state5 = remember { mutableStateOf(false) }
    val state6 = remember { mutableStateOf(false) }
    val state7 = remember { mutableStateOf(false) }
    val feedbackTypes = viewModel.feedbackTypesFlow.collectAsState()
    val state10 = remember { mutableStateOf("") }
    val state11 = viewModel.loading.collectAsState()
    // GetContent opens the system content picker, and AttachmentPicker receives the result
    // together with the attachment list state.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        AttachmentPicker(state, 0)
    )
    // On API 30 (R) and above the map asks for MANAGE_EXTERNAL_STORAGE, and below that it asks for
    // READ_EXTERNAL_STORAGE. Each permission is paired with its rationale string, and the same map
    // feeds both the dialog and the lifecycle effect.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) mapOf(
        Manifest.permission.MANAGE_EXTERNAL_STORAGE to stringResource(R.string.manage_all_files_for_moving_files)) else {
        mapOf(
            Manifest.permission.READ_EXTERNAL_STORAGE to stringResource(R.string.read_photo)
        )
    }
    // Every composition pass made while the sheet is visible writes a new FeedbackBean into state4
    // before the sheet content reads it.
    if (state5.value) {
        state4.value = FeedbackBean()
        ModalBottomSheet(
            onDismissRequest = SelectionClickAction(state5, 16),
            content = { ContactSheetContent(feedbackTypes, state4, state3, state5) }
        )
    }
    // The dialog receives the launcher through its confirm action, so the picker is reached
    // through this dialog path while state7 is set. Permission results are written into state6.
    if (state7.value) {
        PermissionDialog(permission,
            androidx.compose.runtime.d_2(5, state7, launcher),
            StateSetter(state7, 7),
            SelectionClickAction(state7, 17),
            PermissionResultHandler(context, state6, 2))
    }
    // Keyed on the lifecycle owner, so this effect restarts only when the owner changes and not on
    // recomposition.
    LaunchedEffect(owner) { FeedbackLifecycleEffect(owner, permission, state6, context, launcher) }

    // Keyed on Unit, so it runs once each time the screen enters composition. It receives the
    // sheet flag state5, so it can open the sheet.
    LaunchedEffect(Unit, CoroutineLambda(viewModel, state5, null, 5) as suspend CoroutineScope.() -> Unit)

    // Also runs once per entry into composition and receives the NavHostController, so it can
    // navigate away from this screen.
    LaunchedEffect(Unit, CoroutineLambda(viewModel, navHostController, null, 6) as suspend CoroutineScope.() -> Unit)

    val value =state11.value
    // The title bar and content factories are invoked inside the slots. The content gets the
    // attachment list, text states, selected type and the dialog flag, so user actions there drive
    // the sheet, dialog and picker above.
    LoadingScaffold(isLoading = value, { KefuTitleBar(viewModel, 0)() }, null) { ContactKefuContent(viewModel, context, state3, state10, state, state7, state2)(it) }

}

/**
 * An entry with an empty path acts as the add tile, which shows only the plus icon and no close
 * button. Tapping any tile calls onclick with its entry.
 */
@Composable
fun SelectPhotoItemView(entry: FileEntry, onclick: (FileEntry) -> Any?, onClose: (FileEntry) -> Unit){
    val imageLoader = LocalImageLoader.current
    Box(
        Modifier
            .clickable(onClick = EntryAction(onclick, entry, 0))
            .size(100.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(AppColors.surface), contentAlignment = Alignment.TopStart){
        if (entry.path.isEmpty()){
            Icon(Icons.Default.Add, null, tint = AppColors.primary, modifier = Modifier
                .size(29.dp)
                .align(Alignment.Center))
        }else{
            // Decoding is sized to 200×200 px for a 100dp tile, and Crop fills the rounded box.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(entry.path)
                .size (200, 200)
                .build()
            AsyncImage( model =request,
                contentDescription = entry.name,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize()
                    .clip(RoundedCornerShape(5.dp)),
                placeholder = painterResource(id = R.drawable.icon_placeholder),
                error = painterResource(R.drawable.icon_error),
                contentScale = ContentScale.Crop
            )

        }
        // The close button appears only on real images and passes the entry to onClose.
        if (entry.path.isNotEmpty()){
            Image(painter = painterResource(R.drawable.close), contentDescription = null, modifier = Modifier
                .clickable(onClick = EntryAction(onClose, entry, 1))
                .padding(4.dp)
                .size(14.dp)
                .align(Alignment.TopEnd))
        }
    }
}
