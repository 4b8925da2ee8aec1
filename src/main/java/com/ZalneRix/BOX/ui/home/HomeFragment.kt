/*
 * Runs the pipe layout input screen: a one-column RecyclerView driven by RecyclerViewAdapter
 * collects box width, pipe gap, rail height, rail extra length, pipe type and pipe count, and the
 * calculate button turns them into per-pipe positions. startCalc copies the adapter's current
 * values into this fragment's fields and merges diameters stored as JSON under the "pipes"
 * preference into holeList. It then writes a diameter into each hole and fills results with one
 * Result per hole in order. Only when that succeeds does it ask listener to switch to tab 1. The
 * adapter calls back into changePipes and hideKeyboard, and reset clears both the fields here and
 * the adapter's data after a confirmation dialog.
 */
package com.ZalneRix.BOX.ui.home

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.databinding.FragmentHomeBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking

class HomeFragment : Fragment() ,View.OnTouchListener, RecyclerViewAdapter.RecyclerViewInterface{

    private var _binding: FragmentHomeBinding? = null
    var adapter: RecyclerViewAdapter? = null
    /**
     * The input fields below are null until startCalc copies them from the adapter; boxLength and
     * pipeInterval must be non-null for a calculation to run.
     */
    var boxLength:Float? = null
    var pipeInterval:Float? = null
    var railHeight:Float? = null
    var railEx:Float? = null
    var railLength:Float = 0.0f
    var pipeNumText:Int? = null
    /**
     * Six Japanese labels in the same order as the inputs listed above.
     */
    val staticCellStrings: List<String> = listOf("BOX横幅", "配管隙間", "レール高さ", "レール余長", "管種", "配管数")
    private var inputMethodManager: InputMethodManager? = null
    var holes: ArrayList<Hole> = ArrayList()
    var selectedPipeType = "厚鋼"
    /**
     * Fallback diameters per size name; they are serialized to JSON and used only when the "pipes"
     * preference has no value.
     */
    private val defaultHoleList = mutableMapOf(
        "G16" to 22.0f,
        "G22" to 27.0f,
        "G28" to 34.0f,
        "G36" to 43.0f,
        "G42" to 49.0f,
        "G54" to 61.0f,
        "G70" to 76.0f,
        "G82" to 89.0f,
        "G92" to 102.0f,
        "G104" to 115.0f,
        "C19" to 20.0f,
        "C25" to 26.0f,
        "C31" to 33.0f,
        "C39" to 39.0f,
        "C51" to 52.0f,
        "C63" to 65.0f,
        "C75" to 77.0f
    )
    /**
     * Working diameter table that hole names are looked up in; startCalc overwrites or adds
     * entries from the stored preference on every run, so edits made there persist across
     * calculations.
     */
    var holeList: MutableMap<String, Float> = mutableMapOf(
        "G16" to 22.0f,
        "G22" to 27.0f,
        "G28" to 34.0f,
        "G36" to 43.0f,
        "G42" to 49.0f,
        "G54" to 61.0f,
        "G70" to 76.0f,
        "G82" to 89.0f,
        "G92" to 102.0f,
        "G104" to 115.0f,
        "C19" to 20.0f,
        "C25" to 26.0f,
        "C31" to 33.0f,
        "C39" to 39.0f,
        "C51" to 52.0f,
        "C63" to 65.0f,
        "C75" to 77.0f
    )
    /**
     * Cleared at the start of each valid calculation and then holds one Result per hole,
     * index-aligned with holes.
     */
    var results: ArrayList<Result> = ArrayList()


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Initialize the selected pipe type to the default value
        selectedPipeType = getString(R.string.thinSteel)
        // A span count of 1 lays the input cells out in a single column.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.inputRecyclerView.layoutManager = layoutManager

        // The adapter shares the holes list and receives this fragment as its listener, so it can
        // call changePipes and hideKeyboard.
        adapter = RecyclerViewAdapter(holes, requireContext())
        adapter?.setListener(this)
        binding.inputRecyclerView.adapter = adapter

        context?.let {
            inputMethodManager = ContextCompat.getSystemService(
                it, InputMethodManager::class.java
            )
        }
        // Touches on empty parts of the root view dismiss the keyboard.
        root.setOnTouchListener(this)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up a click listener for the startCalcButton button
        binding.startCalcButton.setOnClickListener {
            hideKeyboard() // Call the hideKeyboard method to hide the keyboard
            tappedStartCalc()
        }
        binding.resetButton.setOnClickListener {
            tappedReset()
        }
    }





    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //MARK::touch methods
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // This will hide the keyboard
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Returning true consumes the touch, so the root view handles no further gestures from it.
        return true
    }

    //MARK::action methods

    private fun tappedStartCalc() {
        startCalc()
    }

    private fun tappedReset(){

        // If the fragment is detached, activity is null and no dialog is shown.
        val builder = this.activity?.let { AlertDialog.Builder(it) }
        builder?.setTitle("値をリセットします")
            ?.setMessage("よろしいですか？")
            ?.setPositiveButton("OK") { _, _ ->
                System.out.print("reset")
                // Resetting only happens inside the OK handler; cancel leaves every value as it
                // was.
                boxLength = null
                pipeInterval = null
                railHeight = null
                railEx = null
                railLength = 0.0f
                selectedPipeType = getString(R.string.thinSteel)
                pipeNumText = null
                holes.clear()
                adapter?.resetData(binding.inputRecyclerView)
                // Posting defers the refresh until the RecyclerView has handled the adapter's
                // reset, instead of notifying in the middle of it.
                binding.inputRecyclerView.post {
                    adapter?.notifyDataSetChanged()
                }
            }
            ?.setNegativeButton("キャンセル") { dialog, _ ->
                System.out.print("cancel")
            }
            ?.show()

        builder?.create()

    }

    /**
     * Reads the inputs, validates them, and computes where each pipe's center sits inside the box,
     * measured from the box's left edge.
     */
    fun startCalc() {
        // 配管数とBOX幅のヒット数をチェック
        adapter?.let { currentAdapter ->
            boxLength = currentAdapter.boxLength
            pipeInterval = currentAdapter.pipeInterval
            railHeight = currentAdapter.railHeight
            railEx = currentAdapter.railEx
            railLength = 0.0f
            selectedPipeType = currentAdapter.selectedPipeType
            pipeNumText = currentAdapter.pipeNumText
            // holes now refers to the adapter's list, so later edits to it are seen by both.
            holes = currentAdapter.items
        }
        var sum = 0.0f

        // Rail height and rail extra length are optional and treated as 0 when empty, while box
        // width and pipe gap are both required.
        if (boxLength != null && pipeInterval != null) {


            if(holes.size == 0) {

                val builder = this.activity?.let { AlertDialog.Builder(it) }
                builder?.setTitle("エラー")
                    ?.setMessage("配管がありません")
                    ?.setPositiveButton("OK") { _, _ ->
                        System.out.print("reset")
                    }
                    ?.show()
                return
            }



            val railHeightValue = railHeight ?: 0.0f

            val railExValue = railEx ?: 0.0f


            // Results are cleared here, so an error found later leaves them empty rather than
            // stale.
            results.clear()



            // If no activity is attached, sharedPreferences is null and json is null too.
            val sharedPreferences =this.activity?.getSharedPreferences("pipes", Context.MODE_PRIVATE)
            val gson = Gson()
            val defaultJson = gson.toJson(defaultHoleList)
            // SharedPreferencesからJSON文字列を読み込む
            val json = sharedPreferences?.getString("pipes", defaultJson)
            // JSONをMap<String, Float>に変換
            val type = object : TypeToken<Map<String, Float>>() {}.type
            val storedHoleList: Map<String, Float> = gson.fromJson(json, type)

            runBlocking {
                for ((name,diameter) in storedHoleList) {
                    if(sharedPreferences != null) {
                        holeList[name] = diameter
                    }
                }
            }

            runBlocking {
                for (hole in holes) {

                    // Names missing from holeList add nothing to sum and keep whatever diameter
                    // the Hole already had.
                    if(holeList[hole.name] != null){

                        val diameter = holeList[hole.name]
                        if (diameter != null) {
                            sum += diameter
                            hole.diameter = diameter
                        }
                    }
                }
            }


            // 爪位置計算
            val len = (boxLength!! - (sum + (holes.size - 1) * pipeInterval!!)) / 2

            // len above is the margin left on each side once the pipes and gaps are centered. With
            // box 200, gap 10 and holes G16 (22) and G22 (27), sum is 49 and len is (200 - (49 +
            // 10)) / 2 = 70.5. sumLength is the span of 59, and railLength adds the extra length
            // at both ends.
            var sumLength = 0.0f

            // Trim length calculation
            sumLength = sum + (pipeInterval!! * (holes.size-1))

            // Rail length
            railLength = sumLength + (railExValue * 2)

            // A negative margin means the pipes do not fit. The message shows boxLength - 2*len,
            // which equals the required span: with box 50 and a span of 59, len is -4.5 and the
            // message says 59.
            if (len < 0) {
                val builder = this.activity?.let { AlertDialog.Builder(it) }
                builder?.setTitle("BOX幅が足りません")
                    ?.setMessage("BOX幅が" + (boxLength!!.minus((len * 2))).toString() + "以上必要です。")
                    ?.setPositiveButton("OK") { _, _ ->
                        System.out.print("reset")
                    }
                    ?.show()
                return
            }else{

                runBlocking {
                    for (i in 0..holes.size-1) {

                        // Rail height for each pipe is its radius plus the entered rail height.
                        val railH = holes[i].diameter / 2.0f + railHeightValue

                        // 初回の計算
                        if (i == 0) {
                            // The first pipe's center sits one margin plus its radius from the
                            // left edge (70.5 + 11 = 81.5 in the example above), and its interval
                            // is that same distance.
                            val result = Result(
                                    len + (holes[i].diameter / 2.0f),
                                    railH,
                                    len + (holes[i].diameter / 2.0f)
                            )
                            results.add(result)
                        }

                        // 2回目以降の計算
                        if (i>=1){
                            // Each later center is the previous center plus both radii plus the
                            // gap: 81.5 + (22 + 27) / 2 + 10 = 116.
                            val result = Result(
                                    results[i - 1].x + ((holes[i - 1].diameter + holes[i].diameter) / 2.0f) + pipeInterval!!,
                                    railH,
                                    ((holes[i-1].diameter + holes[i].diameter) / 2.0f) + pipeInterval!!
                            )
                            result.interval = ((holes[i-1].diameter + holes[i].diameter) / 2.0f) + pipeInterval!!
                            results.add(result)
                        }

                        System.out.print(results[i])
                        Log.d("res", results[i].x.toString())
                    }
                }

            }

            // change tab
            listener?.changeTab(1)

        }else{

            // Only one missing field is reported per tap, with box width checked first.
            if (boxLength == null){
                val builder = this.activity?.let { AlertDialog.Builder(it) }
                builder?.setTitle("エラー")
                    ?.setMessage("BOX横幅の値を入力してください")
                    ?.setPositiveButton("OK") { _, _ ->
                        System.out.print("reset")
                    }
                    ?.show()

            }else {
                val builder = this.activity?.let { AlertDialog.Builder(it) }
                builder?.setTitle("エラー")
                    ?.setMessage("配管隙間の値を入力してください")
                    ?.setPositiveButton("OK") { _, _ ->
                        System.out.print("reset")
                    }
                    ?.show()
            }
        }
    }

    /**
     * Rebuilds the list with holeCount holes, all set to the default size for the chosen type: G16
     * when it matches thinSteel and C19 otherwise. A count below 1 leaves the list empty.
     */
    override fun changePipes(selectedPipeType: String, holeCount: Int) {


        holes.clear()
        for (i in 1..holeCount){

            if (selectedPipeType == getString(R.string.thinSteel)) {
                val hole = Hole("G16")
                holes.add(hole)

            }else{
                val hole = Hole("C19")
                holes.add(hole)
            }

        }

        // Posted so the refresh runs after the current layout or input pass instead of during it.
        binding.inputRecyclerView.post {
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Implemented by the host so this fragment can switch tabs after a successful calculation.
     */
    interface HomeListener {
        // 他に必要なメソッドがあればここに追加
        fun changeTab(index: Int)
    }

    /**
     * When null, the results are still computed but no tab change happens.
     */
    var listener: HomeListener? = null

    /**
     * Called before a calculation and by the adapter. It hides the soft keyboard and clears focus
     * from the cell being edited, so the value being typed is finished before it is read.
     */
    override fun hideKeyboard() {

        // requireActivity throws if the fragment is not attached, unlike the null-tolerant
        // activity checks above.
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.inputRecyclerView.windowToken, 0)
        adapter?.editingTextView?.clearFocus()

    }



}
