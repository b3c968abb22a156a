/*
 * Browses one content type's folder tree in app-private storage, rooted at a filesDir directory
 * named after the lowercased type, for example photo for PHOTO. show keeps all page state in
 * remembered MutableStates and hands those same states to CreateFolderHandler, RenameFileAction,
 * MoveFileAction and deleteSelectedFile. Adding a file runs as a chain: read permission, then all
 * files access, then the openPicker flag, whose effect launches the document picker, then the
 * copy-or-move dialog. Export maps the type to a MediaStore collection, a MIME type and a public
 * directory and passes them to CoroutineTask.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.common.MiscUtils
import app.common.ToastUtils
import app.feedback.ButtonRowContent
import app.feedback.CopyOrMoveFileButtons
import app.feedback.CopyOrMoveFileTipContent
import app.feedback.NameFieldContent
import app.feedback.TitleContent
import app.feedback.deleteSelectedFile
import app.theme.AppColors
import coil.compose.AsyncImage
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FileEntry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 私密空间列表页（路由 `privatePage/{type}`）。
 *
 * 列出应用私有目录（filesDir 下按类型分的子目录）里的文件夹与文件。可以添加文件（系统选择器选取后复制或移动进来）、
 * 新建和打开文件夹；选中一项后可导出到系统相册、重命名或删除；点文件打开预览页 [PREVIEW_ROUTE]。
 */
object CategoryScreen {

    /** 预览页的路由：`path` 是编码后的文件绝对路径，`type` 是 [ContentType.code]。 */
    const val PREVIEW_ROUTE = "preview/{path}/{type}"

    /** [type] 在应用私有目录里的根目录，null 按 [ContentType.FILE] 处理。 */
    fun rootDir(context: Context, type: ContentType?): File =
        File(context.filesDir, (type ?: ContentType.FILE).name.lowercase())

    @Composable
    fun show(navController: NavController, type: ContentType?) {
        val context = LocalContext.current
        val owner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        // Set on each recomposition; loadFiles passes viewModel.contentType to loadListInto, so it
        // must match the shown type before any load.
        val viewModel = hiltViewModel<FileViewModel>()
        viewModel.contentType = type
        // Keyed on type, so a new type gives a new root, and the LaunchedEffect keyed on rootPath
        // then creates and lists it.
        val rootPath = remember(type) { rootDir(context, type).absolutePath }
        // Starts at the root; openFolder moves it, and the title, goBack and BackHandler all
        // compare it with rootPath.
        val currentPath = remember { mutableStateOf(rootPath) }
        val files = remember { mutableStateOf<List<FileEntry>>(emptyList()) }
        // Starts true, so the first frames show the loading state; loadFiles sets it true again
        // before each reload.
        val isLoading = remember { mutableStateOf(true) }
        val selectedFile = remember { mutableStateOf<FileEntry?>(null) }
        // 新建文件夹 / 重命名共用的名称对话框
        val showNameDialog = remember { mutableStateOf(false) }
        // Chooses the name dialog's confirm action: CreateFolderHandler in mode 0 when true,
        // RenameFileAction when false.
        val isNewFolder = remember { mutableStateOf(true) }
        val nameState = remember { mutableStateOf("") }
        // 选择器选中的文件，以及询问复制还是移动的对话框
        val pickedUri = remember { mutableStateOf<Uri?>(null) }
        val showCopyOrMove = remember { mutableStateOf(false) }
        // 待导出文件的路径，不为 null 时显示导出确认对话框
        val exportPath = remember { mutableStateOf<String?>(null) }
        // 权限：等待授权的标记，以及打开选择器的请求
        val pendingPermission = remember { mutableStateOf(false) }
        val pendingStorage = remember { mutableStateOf(false) }
        val openPicker = remember { mutableStateOf(false) }
        // Remembered once; readPermissions decides what it holds for each API level.
        val permissions = remember { readPermissions() }
        // Only the key is used; allGranted checks it through Environment.isExternalStorageManager
        // rather than a runtime grant.
        val storagePermissions = remember { mapOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE to true) }

        // OpenDocument returns null when the user backs out of the picker, and then nothing
        // changes.
        val pickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                pickedUri.value = uri
                showCopyOrMove.value = true
            }
        }
        // 读取权限就绪后，再确认所有文件访问权限（移动时要删除原文件），最后打开选择器
        val continueAdd = {
            if (allGranted(context, storagePermissions)) {
                // requestStorageAccess only sets openPicker in a coroutine; the effect keyed on
                // openPicker does the actual launch.
                requestStorageAccess(openPicker, scope, context)
            } else {
                PermissionResultHandler(context, pendingStorage, 0)(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
        val permissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.values.all { it }) {
                // all over an empty result map is true, so an empty request also continues the
                // chain.
                continueAdd()
            } else {
                // pendingPermission is one of the states handed to LifecycleCollectEffect below.
                pendingPermission.value = true
                ToastUtils.show(R.string.storage_permission_denied)
            }
        }

        LaunchedEffect(rootPath) {
            // mkdirs creates the root and any missing parents, and does nothing if the directory
            // already exists.
            File(rootPath).mkdirs()
            // The list comes from currentPath, which on first run equals rootPath.
            loadFiles(scope, files, viewModel, isLoading, currentPath.value)
        }
        // Keyed on the lifecycle owner, so LifecycleCollectEffect restarts only when the owner
        // changes, and it runs inside this effect's coroutine.
        LaunchedEffect(owner) {
            LifecycleCollectEffect(
                owner, permissions, storagePermissions, pendingPermission, context, type,
                permissionLauncher, pendingStorage, openPicker, scope
            )
        }
        LaunchedEffect(openPicker.value) {
            if (openPicker.value) {
                openPicker.value = false
                pickerLauncher.launch(arrayOf(pickerMimeType(type)))
            }
        }

        // CreateFolderHandler in mode 1 is called with a folder path by onOpen and goBack; the
        // name dialog uses mode 0 instead.
        val openFolder = CreateFolderHandler(currentPath, scope, files, viewModel, isLoading, 1)
        // Back steps in order: clear the selection, then go up one folder, then leave the screen.
        // Example: a root of .../photo with a current path of .../photo/a/b goes to .../photo/a. A
        // path with no parent falls back to rootPath.
        val goBack = {
            if (selectedFile.value != null) {
                selectedFile.value = null
            } else if (currentPath.value != rootPath) {
                openFolder(File(currentPath.value).parent ?: rootPath)
            } else {
                navController.popBackStack()
            }
        }
        // Enabled only when goBack would not pop, so at the root with nothing selected, back falls
        // to the NavController's own handling.
        BackHandler(enabled = selectedFile.value != null || currentPath.value != rootPath) { goBack() }

        // A default FileEntry is passed when nothing is selected. FileList marks a row as selected
        // only when its path equals entry.path, and tapping the selected row's mark clears the
        // selection. The title is the type's name at the root and the folder's own name below it.
        Scaffold(
            containerColor = AppColors.pageBackground,
            topBar = {
                TopBar(
                    title = if (currentPath.value == rootPath) stringResource(typeName(type))
                    else File(currentPath.value).name,
                    onBack = { goBack() },
                    onNewFolder = {
                        isNewFolder.value = true
                        nameState.value = ""
                        showNameDialog.value = true
                    }
                )
            }
        ) { paddingValues ->
            PrivateContentBody(
                paddingValues = paddingValues,
                isLoading = isLoading.value,
                files = files.value,
                fileType = type,
                onItemClick = { entry ->
                    selectedFile.value = if (selectedFile.value?.path == entry.path) null else entry
                },
                navController = navController,
                onOpen = { entry, _ -> openFolder(entry.path) },
                entry = selectedFile.value ?: FileEntry(),
                inSelectionMode = selectedFile.value != null,
                onAdd = {
                    if (allGranted(context, permissions)) {
                        // Also taken from API 33 on, where the permission map is empty and
                        // allGranted returns true.
                        continueAdd()
                    } else {
                        requestPermissions(type, permissionLauncher)
                    }
                },
                onExport = {
                    selectedFile.value?.let { if (!it.isDirectory) exportPath.value = it.path }
                },
                onRename = {
                    selectedFile.value?.let {
                        isNewFolder.value = false
                        // Files are edited without their extension, so photo.1.jpg shows photo.1.
                        // A file name with no dot is shown whole, and folder names are always
                        // shown whole.
                        nameState.value = if (it.isDirectory) it.name else it.name.substringBeforeLast('.')
                        showNameDialog.value = true
                    }
                },
                onDelete = { deleteSelectedFile(scope, selectedFile, currentPath, files, viewModel, isLoading) }
            )
        }

        if (showNameDialog.value) {
            Dialog(onDismissRequest = { showNameDialog.value = false }) {
                DialogColumn {
                    TitleContent(isNewFolder.value)
                    NameFieldContent(nameState)
                    ButtonRowContent(
                        onDismiss = { showNameDialog.value = false },
                        onConfirm = if (isNewFolder.value) {
                            // The confirm action is rebuilt on each recomposition from
                            // isNewFolder, so the same dialog serves both create and rename.
                            CreateFolderHandler(currentPath, scope, files, viewModel, isLoading, 0)
                        } else {
                            RenameFileAction(selectedFile, showNameDialog, currentPath, scope, files, viewModel, isLoading)
                        },
                        nameState = nameState
                    )
                }
            }
        }

        if (showCopyOrMove.value) {
            // Clears pickedUri as well as the flag, so a dismissed pick is not reused by a later
            // dialog.
            val dismiss = {
                showCopyOrMove.value = false
                pickedUri.value = null
            }
            Dialog(onDismissRequest = dismiss) {
                DialogColumn {
                    CopyOrMoveFileTipContent(dismiss)()
                    Text(
                        text = stringResource(R.string.copy_or_move_file_tip),
                        color = AppColors.textSecondary,
                        fontSize = 14.sp
                    )
                    // Copy is MoveFileAction in mode 1 and move is mode 0; both act on the same
                    // pickedUri and currentPath and both get showCopyOrMove.
                    CopyOrMoveFileButtons(
                        onCopyClick = MoveFileAction(
                            pickedUri, context, currentPath, scope, files, viewModel, isLoading, showCopyOrMove, 1
                        ),
                        onDismiss = dismiss,
                        onMoveClick = MoveFileAction(
                            pickedUri, context, currentPath, scope, files, viewModel, isLoading, showCopyOrMove, 0
                        )
                    )()
                }
            }
        }

        // Shown while exportPath holds a path; onExport only sets it for files, never folders.
        // onCancel clears it, while onConfirm does not clear it itself but passes exportPath to
        // CoroutineTask.
        exportPath.value?.let { path ->
            MiscUtils.ExportFileDialog(
                onCancel = { exportPath.value = null },
                onConfirm = {
                    val file = File(path)
                    scope.launch {
                        // Example: a PHOTO file named a.png gives the Images collection, image/png
                        // from its extension and the Pictures directory.
                        CoroutineTask(
                            context, exportCollection(type), file, exportMimeType(file, type),
                            exportRelativePath(type), exportPath
                        ).run()
                    }
                }
            )
        }
    }

    /**
     * 文件列表。点文件夹由 [onOpen] 打开，点文件用 [navigate] 打开预览页；右侧的勾选框由 [onItemClick] 切换选中，
     * 与 [entry] 路径相同的一项显示为选中。
     */
    @Composable
    fun FileList(
        files: List<FileEntry>,
        onItemClick: (FileEntry) -> Unit,
        navigate: (String) -> Unit,
        onOpen: (FileEntry, Int) -> Unit,
        entry: FileEntry
    ) {
        // The 130 dp bottom padding lets the last row scroll up past the lower edge of the list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 15.dp, end = 15.dp, top = 10.dp, bottom = 130.dp)
        ) {
            // Rows are keyed by path, so paths must be unique; LazyColumn throws on duplicate
            // keys.
            itemsIndexed(files, key = { _, file -> file.path }) { index, file ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.cardBackground)
                        .clickable {
                            // Folder rows open in place through onOpen with their index; file rows
                            // navigate to the preview route built by previewRoute.
                            if (file.isDirectory) onOpen(file, index) else navigate(previewRoute(file))
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only PHOTO entries load a thumbnail from the file with Coil; if decoding
                    // fails, the placeholder is drawn.
                    if (file.type == ContentType.PHOTO) {
                        AsyncImage(
                            model = File(file.path),
                            contentDescription = null,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Crop,
                            error = painterResource(R.drawable.icon_placeholder)
                        )
                    } else {
                        // Folders get the private_zone drawable; every other file gets the
                        // placeholder.
                        Image(
                            painter = painterResource(
                                if (file.isDirectory) R.drawable.private_zone else R.drawable.icon_placeholder
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(44.dp)
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = file.name,
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(text = file.time, color = AppColors.textSecondary, fontSize = 12.sp)
                    }
                    // The mark has its own clickable, which takes the tap before the row's, so
                    // tapping it toggles selection without opening the entry.
                    Image(
                        painter = painterResource(
                            if (entry.path == file.path) R.drawable.item_select else R.drawable.item_unselect
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .clickable { onItemClick(file) }
                    )
                }
            }
        }
    }

    /** 在 [scope] 里重新读取 [path] 目录填进 [files]，读取期间 [isLoading] 为 true。 */
    fun loadFiles(
        scope: CoroutineScope,
        files: MutableState<List<FileEntry>>,
        viewModel: FileViewModel,
        isLoading: MutableState<Boolean>,
        path: String
    ) {
        // Set before the launch, so the loading state shows at once rather than after the
        // coroutine starts; the type comes from viewModel.contentType, not a parameter.
        isLoading.value = true
        scope.launch { loadListInto(path, viewModel.contentType, files, isLoading) }
    }

    /** 选择器返回的 [uri] 的显示名称，查不到时为 null。 */
    fun getFileName(context: Context, uri: Uri): String? {
        // use closes the cursor; a null cursor, an empty result or a missing column falls through
        // to the Uri's last path segment.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the column is absent, hence the check.
                if (index >= 0) return cursor.getString(index)
            }
        }
        // Example: a document Uri whose last segment decodes to primary:DCIM/a.jpg yields a.jpg; a
        // Uri with no path segments yields null.
        return uri.lastPathSegment?.substringAfterLast('/')
    }

    /** 申请 [type] 的读取权限，结果交给 [launcher] 的回调。 */
    fun requestPermissions(
        type: ContentType?,
        launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
    ) {
        // Only the map's keys are requested; its Boolean values are not read here.
        launcher.launch(readPermissions(type).keys.toTypedArray())
    }

    /** 存储权限已就绪：请求打开系统文件选择器。 */
    fun requestStorageAccess(openPicker: MutableState<Boolean>, scope: CoroutineScope, context: Context) {
        scope.launch { openPicker.value = true }
    }

    /** 添加文件前需要的运行时读取权限：Android 13 起系统选择器无需权限。 */
    private fun readPermissions(type: ContentType? = null): Map<String, Boolean> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 (TIRAMISU), READ_EXTERNAL_STORAGE is asked for. From 33 on the map is
            // empty, so allGranted returns true and nothing is requested.
            mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to true)
        } else {
            emptyMap()
        }

    /**
     * all runs over the keys, so an empty map counts as granted.
     */
    private fun allGranted(context: Context, permissions: Map<String, Boolean>): Boolean =
        permissions.keys.all { permission ->
            if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                // MANAGE_EXTERNAL_STORAGE is special access that checkSelfPermission does not
                // report, and it exists only from API 30 (R), so older devices count it as
                // granted.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }

    /**
     * Uri.encode turns each slash in the path into %2F, so the whole path fits the single {path}
     * segment; a null type uses FILE's code.
     */
    private fun previewRoute(file: FileEntry): String =
        "preview/${Uri.encode(file.path)}/${(file.type ?: ContentType.FILE).code}"

    /**
     * null and any other type fall back to the generic file label.
     */
    private fun typeName(type: ContentType?): Int = when (type) {
        ContentType.PHOTO -> R.string.photo
        ContentType.VIDEO -> R.string.video
        ContentType.AUDIO -> R.string.audio
        else -> R.string.file
    }

    /**
     * FILE and null accept any MIME type.
     */
    private fun pickerMimeType(type: ContentType?): String = when (type) {
        ContentType.PHOTO -> "image/*"
        ContentType.VIDEO -> "video/*"
        ContentType.AUDIO -> "audio/*"
        else -> "*/*"
    }

    /** 导出时写入的 MediaStore 表。 */
    private fun exportCollection(type: ContentType?): Uri = when (type) {
        ContentType.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ContentType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ContentType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Files.getContentUri("external")
        }
    }

    /** 导出后在公共存储里的相对目录（API 29 起写入 relative_path）。 */
    private fun exportRelativePath(type: ContentType?): String = when (type) {
        // FILE and null go to Downloads.
        ContentType.PHOTO -> Environment.DIRECTORY_PICTURES
        ContentType.VIDEO -> Environment.DIRECTORY_MOVIES
        ContentType.AUDIO -> Environment.DIRECTORY_MUSIC
        else -> Environment.DIRECTORY_DOWNLOADS
    }

    /**
     * The extension is lowercased before lookup, so A.JPG finds image/jpeg. An unknown extension
     * uses the type's default, so a.xyz as VIDEO gives video/mp4.
     */
    private fun exportMimeType(file: File, type: ContentType?): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: when (type) {
                ContentType.PHOTO -> "image/jpeg"
                ContentType.VIDEO -> "video/mp4"
                ContentType.AUDIO -> "audio/mpeg"
                else -> "application/octet-stream"
            }

    /**
     * One 48 dp row below the status bar, with the back arrow at the start and New folder at the
     * end. The title is centred with 90 dp side padding, so a long title ellipsizes before it
     * reaches them.
     */
    @Composable
    private fun TopBar(title: String, onBack: () -> Unit, onNewFolder: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(48.dp)
                .padding(horizontal = 15.dp)
        ) {
            Text(
                text = "‹",
                color = AppColors.textPrimary,
                fontSize = 28.sp,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onBack)
            )
            Text(
                text = title,
                color = AppColors.titleText,
                fontSize = 18.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 90.dp)
            )
            Text(
                text = stringResource(R.string.new_folder),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onNewFolder)
            )
        }
    }

    /**
     * Shared frame for the name and copy-or-move dialogs, spacing its children 20 dp apart.
     */
    @Composable
    private fun DialogColumn(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(AppColors.dialogBackground)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            content()
        }
    }
}
