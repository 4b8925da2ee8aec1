/*
 * Shows computed hole positions two ways, as a one-column list of cards and as a drawing on
 * canvas2, and keeps the selection in step between them. The calling screen fills holes, results
 * and the box and rail values before the view is created; onCreateView copies them into the
 * adapter and canvas, and onResume copies them into the canvas again. Tapping a card reaches
 * didSelectCard, which highlights the matching drawn circle, and tapping a circle reaches
 * didSelectHole, which moves the card highlight. Setting resetSelection clears both selections on
 * the next resume, and the spinner switches the canvas calcMode.
 */
package com.ZalneRix.BOX.ui.home

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.databinding.FragmentResultBinding
import java.util.ArrayList

class ResultFragment: Fragment(), HomeFragment.HomeListener, ResultRecyclerViewListener, ResultCanvasListener {
    //ビューバインディング変数
    var _binding: FragmentResultBinding? = null

    //結果表示画面のRecyclerViewのアダプター
    var adapter: ResultRecyclerViewAdapter? = null

    //結果表示画面の表示形式
    var displayType:Int = 0

    var gestureDetector: GestureDetector? = null
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    private var mScale: Float = 1.0f

    //タブ切り替え時は再計算しないので、画面遷移時のみここで計算結果を受け取る
    var holes: ArrayList<Hole> = ArrayList()
    var results: ArrayList<Result> = arrayListOf()
    /**
     * When null, initCanvas draws with a box length of 300f.
     */
    var boxLength: Float? = null
    /**
     * Nonzero adds a rail-length card to the list; it is only copied in onCreateView, so changes
     * after that do not reach the adapter.
     */
    var railLength: Float = 0f
    var railHeight: Float? = null
    var railEx :Float?= null

    //別画面（編集画面）で変更を行った際に、結果の選択状態をリセットしたかどうかを判断する
    var resetSelection = false

    //ビューバインディングのgetter
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        //フラグメントのxmlデータの取得
        _binding = FragmentResultBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //adapterに計算結果を受け取り、RecyclerViewに接続する
        adapter = ResultRecyclerViewAdapter(results, requireContext()).apply {
            railLength = this@ResultFragment.railLength
        }
        // The same list object is handed over, and the adapter reads it by card position for the
        // card titles.
        adapter!!.holes = holes

        //レイアウトマネージャーの設定
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        binding.resultRecyclerView.layoutManager = gridLayoutManager
        binding.resultRecyclerView.adapter = adapter

        adapter!!.listener = this

        //EditText上部のテキストを変更する
        val xText = getString(R.string.x_coordinate)
        val yText = getString(R.string.y_coordinate)


        val xTextUnderline = SpannableString(xText)
        // X is underlined in red and Y in blue; the span runs from 0 to length, so the whole label
        // is underlined.
        xTextUnderline.setSpan(ColoredUnderlineSpan(Color.RED, 10f), 0, xTextUnderline.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val yTextUnderline = SpannableString(yText)
        yTextUnderline.setSpan(ColoredUnderlineSpan(Color.BLUE, 10f), 0, yTextUnderline.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.resultHeaderX.text = xTextUnderline
        binding.resultHeaderY.text = yTextUnderline

        binding.canvas2.listener = this

        initDisplaySpinner()
        initCanvas()

        return root
    }

    override fun onResume() {
        super.onResume()

        // Runs again on every resume so the canvas picks up values changed while another screen
        // was shown.
        initCanvas()

        if(resetSelection){
            binding.canvas2.selectedHole = null
            binding.canvas2.resetMatrix = true
            resetSelection = false

            if(adapter?.selectedPos != null){
                // The old position is kept before clearing so that card can be redrawn without its
                // highlight.
                val oldPos:Int = adapter!!.selectedPos!!
                adapter?.selectedPos=null
                // Posting defers the refresh until the RecyclerView has finished its current pass.
                binding.resultRecyclerView.post {
                    adapter?.notifyItemChanged(oldPos)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding getter throws once this is null, so binding must not be used after the view
        // is destroyed.
        _binding = null
    }

    /**
     * A tab change only redraws every card from data already held; nothing is recalculated.
     */
    override fun changeTab(index: Int) {
        //タブが切り替わった場合はRecyclerViewのデータを更新する
        adapter?.notifyDataSetChanged()
    }

    //キャンバスの初期化処理を行う
    private fun initCanvas(){
        binding.canvas2.holes = holes
        binding.canvas2.boxLength = boxLength ?: 300f
        binding.canvas2.results = results
        binding.canvas2.railHeight = railHeight
        binding.canvas2.invalidate()
    }

    /**
     * The adapter has already stored selectPos as selectedPos before calling this.
     */
    override fun didSelectCard(selectPos: Int, oldPos:Int?) {
        // The rail-length card sits at position results.count() and has no circle, so choosing it
        // leaves the canvas selection as it was.
        if(selectPos < results.count()) {
            binding.canvas2.selectedHole =
                binding.canvas2.drawCircles[selectPos]
            binding.canvas2.invalidate()
        }
        if(oldPos!=null){
            binding.resultRecyclerView.post {
                adapter?.notifyItemChanged(oldPos)
            }
        }
        adapter?.notifyItemChanged(selectPos)
    }

    /**
     * Called from the canvas; index is used directly as the card position.
     */
    override fun didSelectHole(index: Int) {
        val oldPos:Int? = adapter?.selectedPos
        adapter?.selectedPos=index

        if(oldPos!=null){
            binding.resultRecyclerView.post {
                adapter?.notifyItemChanged(oldPos)
            }
        }
        adapter?.notifyItemChanged(index)
    }

    //ディスプレイ種類の表示に使うSpinnerを初期化する
    private fun initDisplaySpinner(){
        //スピナーの設定
        val spinner = binding.displayTypeSpinner
        val adapter = ArrayAdapter(
            binding.root.context,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf(
                "BOX端から",
                "ピッチ間"
            )
        )

        spinner?.adapter = adapter
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the first label and 1 the second; only the canvas receives it, not
                // the adapter.
                displayType = position
                binding.canvas2.calcMode=displayType
                binding.canvas2.invalidate()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }
    }
}
